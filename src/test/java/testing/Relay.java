package testing;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A relay on a local port between the app and the stand-in, as the network between them: cut, it
 * drops the connections it carries and refuses new ones (the connection lost); joined, it carries
 * them again.
 */
final class Relay {
    final ServerSocket listening;
    final List<Socket> carried = new CopyOnWriteArrayList<>();
    volatile boolean cut;

    /** Listens on a free local port, relaying each connection to the stand-in's port. */
    Relay(int target) throws IOException {
        listening = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(() -> {
            while (true) {
                try {
                    Socket app = listening.accept();
                    if (cut) {
                        app.close();
                        continue;
                    }
                    Socket server = new Socket(InetAddress.getLoopbackAddress(), target);
                    carried.add(app);
                    carried.add(server);
                    pump(app, server);
                    pump(server, app);
                } catch (IOException e) {
                    return;
                }
            }
        }, "relay");
        accepting.setDaemon(true);
        accepting.start();
    }

    int port() {
        return listening.getLocalPort();
    }

    /** The bytes from one side to the other, until either is closed; then both are. */
    void pump(Socket from, Socket to) {
        Thread pumping = new Thread(() -> {
            try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
                in.transferTo(out);
            } catch (IOException e) {
                // closed
            } finally {
                close(from);
                close(to);
            }
        }, "relay pump");
        pumping.setDaemon(true);
        pumping.start();
    }

    /** The connection lost: each carried one dropped, new ones refused until joined again. */
    void cut() {
        cut = true;
        carried.forEach(Relay::close);
        carried.clear();
    }

    void join() {
        cut = false;
    }

    static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
