package app.geometry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SerializablePathTest {

    @Test
    public void aNewPathStartsWithAMoveAndThenTakesLines() {
        SerializablePath path = new SerializablePath();
        path.moveTo(1, 2);
        path.lineTo(3, 4);
        assertEquals(2, path.pointTypeCount);
        // A move is type 0 and a line type 1, as the path's close (type 4) and moveTo's overwrite read them.
        assertArrayEquals(new byte[] {0, 1}, Arrays.copyOf(path.pointTypes, 2));
        assertArrayEquals(new double[] {1, 2, 3, 4}, Arrays.copyOf(path.coords, path.coordCount), 0);
    }
}
