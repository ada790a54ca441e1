/*
 * Tests the services' shared response handling through AuthService. onSuccess and onError are
 * called directly with JSON or text, to check how status, message and value are derived. MyTest is
 * sent to the portal or to a local HttpServer for the network paths. One listener stores each
 * ResultObject in a field that the tests read, reset or poll with await.
 */
package id.co.norsavik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.co.norsavik.android.activities.MainActivity;
import id.co.norsavik.android.services.AuthService;
import id.co.norsavik.android.services.IRestService;
import id.co.norsavik.android.services.PLTIService;
import id.co.norsavik.android.services.ResultObject;

@RunWith(RobolectricTestRunner.class)
public class PLTIServiceTest extends WithPortal {
    /**
     * The last result passed to onFinish; the listener writes it and the test reads it.
     */
    ResultObject result;

    AuthService service(Activity activity) {
        return new AuthService(activity, new IRestService() {
            @Override
            public void onStart(int requestCode) {
            }

            @Override
            public void onFinish(int requestCode, ResultObject resultObject) {
                result = resultObject;
            }
        });
    }

    @Test
    public void onSuccessReadsStatusDataAndMessage() throws Exception {
        AuthService service = service(Robolectric.buildActivity(Activity.class).setup().get());

        // With status true and a data key, the value is the data element alone.
        service.onSuccess(1, new JSONObject("{\"status\":true,\"data\":[1]}"));
        assertTrue(result.isStatus());
        assertEquals(1, ((JSONArray) result.getValue()).getInt(0));

        JSONObject whole = new JSONObject("{\"status\":true,\"id\":5}");
        // Without data the value is the whole object; JSONObject does not override equals, so this
        // asserts that the very object passed in was kept.
        service.onSuccess(1, whole);
        assertTrue(result.isStatus());
        assertEquals(whole, result.getValue());

        // A body without a status key still counts as success.
        service.onSuccess(1, new JSONObject("{\"id\":5}"));
        assertTrue(result.isStatus());

        // A false status takes the body's message and leaves the value null.
        service.onSuccess(1, new JSONObject("{\"status\":false,\"message\":\"Tidak boleh\"}"));
        assertFalse(result.isStatus());
        assertEquals("Tidak boleh", result.getMessage());
        assertNull(result.getValue());

        // With status false and no message, the message begins with a parsing-error prefix.
        service.onSuccess(1, new JSONObject("{\"status\":false}"));
        assertFalse(result.isStatus());
        assertTrue(result.getMessage().startsWith("Terjadi kesalahan parsing data. "));
    }

    @Test
    public void onErrorTakesTheBodysMessageOrPrefixesTheText() throws Exception {
        AuthService service = service(Robolectric.buildActivity(Activity.class).setup().get());

        // A JSON error body gives its message as is; without one, the plain "Terjadi kesalahan" is
        // used.
        service.onError(1, new JSONObject("{\"message\":\"Token kedaluwarsa\"}"));
        assertFalse(result.isStatus());
        assertEquals("Token kedaluwarsa", result.getMessage());

        service.onError(1, new JSONObject("{}"));
        assertEquals("Terjadi kesalahan", result.getMessage());

        // A text error gets the "Terjadi kesalahan : " prefix, the same form the certificate check
        // shows with no connection.
        service.onError(1, "timeout");
        assertFalse(result.isStatus());
        assertEquals("Terjadi kesalahan : timeout", result.getMessage());
    }

    @Test
    public void myTestWithoutATokenFailsAndLeavesTheHistoryEmpty() throws Exception {
        // Built before any login, so no token is stored and Home's own history request fails too.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        service(activity).MyTest(1);
        await(() -> result != null);
        assertFalse(result.isStatus());
        assertTrue(result.getMessage().startsWith("Terjadi kesalahan : "));
        assertTrue(result.getMessage().contains("Silakan login terlebih dahulu"));

        // Home asked for my-test before this request did.
        Thread.sleep(200);
        // The pause and the idle let Home's earlier request finish and post its result, so the
        // empty lists reflect its failure rather than a request still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list(activity, R.id.rvTestHistoryTOEP).getAdapter().getItemCount());
        assertEquals(0, list(activity, R.id.rvTestHistoryTPDA).getAdapter().getItemCount());
    }

    @Test
    public void aGetAnswerThatIsNotJsonStillReachesTheListener() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html>Portal</html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        // Setting the static base URL sends the next MyTest to this server.
        PLTIService.BASE_URL_API = "http://127.0.0.1:" + page.getAddress().getPort();
        service(Robolectric.buildActivity(Activity.class).setup().get()).MyTest(1);
        await(() -> result != null);
        page.stop(0);
        assertFalse(result.isStatus());
        // A 200 answer whose body is not JSON still reaches onFinish, as a failure with the
        // parsing message.
        assertEquals("Terjadi kesalahan : Parsing data bermasalah", result.getMessage());
    }

    @Test
    public void requestsShareOneQueueInsteadOfStartingThreadsEachTime() throws Exception {
        AuthService service = service(Robolectric.buildActivity(Activity.class).setup().get());
        service.MyTest(1);
        await(() -> result != null);
        // Counted after one warm-up request, so anything the first request starts is already
        // included.
        int threads = Thread.activeCount();
        for (int i = 0; i < 3; i++) {
            result = null;
            service.MyTest(1);
            await(() -> result != null);
        }
        // Three more requests must leave the live thread count below the warm-up count plus five.
        assertTrue(Thread.activeCount() < threads + 5);
    }
}
