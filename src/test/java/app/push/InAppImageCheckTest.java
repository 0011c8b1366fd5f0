package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.internal.TriggeredInAppMessage;
import com.google.firebase.inappmessaging.model.ImageData;
import com.google.firebase.inappmessaging.model.ImageOnlyMessage;
import com.google.firebase.inappmessaging.model.MessageType;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import testing.AppTestRunner;
import testing.SignedIn;

/**
 * An in-app message with an image, handed to the display the main page registered: its image
 * check runs as the app's WorkManager work, and once the image answers as an image the message
 * is shown on the page.
 */
@RunWith(AppTestRunner.class)
public class InAppImageCheckTest {

    @Test
    public void messageWithAnImageIsShownAfterItsCheck() throws Exception {
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/offer.png", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.getResponseHeaders().set("Content-Length", "2048");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        images.start();
        try {
            SignedIn passenger = new SignedIn();
            // A device whose network is connected and validated, as the check's constraint asks, and
            // which names the app's main process after its package (WorkManager runs work there).
            Application app = RuntimeEnvironment.getApplication();
            app.getApplicationInfo().processName = app.getPackageName();
            ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
            NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
            shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
            String url = "http://localhost:" + images.getAddress().getPort() + "/offer.png";
            ImageOnlyMessage message = new ImageOnlyMessage(null, MessageType.IMAGE_ONLY, null);
            message.setImageData(new ImageData(url));
            FirebaseApp.getInstance().get(FirebaseInAppMessaging.class).getTriggeredMessages()
                    .onNext(new TriggeredInAppMessage(message, "app_launch"));

            FirebaseInAppMessagingDisplay display = FirebaseApp.getInstance().get(FirebaseInAppMessagingDisplay.class);
            for (int i = 0; i < 250 && display.getShownOn() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20); // the check runs on WorkManager's threads
            }
            assertSame(passenger.main, display.getShownOn());
            assertEquals(url, ((ImageOnlyMessage) display.getCurrentMessage()).getImageData().getImageUrl());
        } finally {
            images.stop(0);
        }
    }
}
