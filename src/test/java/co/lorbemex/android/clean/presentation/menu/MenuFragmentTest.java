/*
 * Hosts MenuFragment in a minimal activity and serves its menu requests from a MockWebServer
 * started through the shared activity-test helpers. The server records each menu request path and
 * answers it with MENUS, and answers 404 for anything else. Loading is asynchronous, so
 * waitForItems idles the main looper until the list shows the expected count. The test checks the
 * visible top level, the direct access key in the request, and that a picked parent opens its
 * children as a back-stack entry.
 */
package co.lorbemex.android.clean.presentation.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import co.lorbemex.android.R;
import co.lorbemex.android.activity.UjetActivityTest;
import co.lorbemex.android.data.CallSession;


import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The support menu screen against a stand-in of the SDK's server: the top level lists the visible
 * menus in the direct access key's tree, and picking a menu with children opens their level (a leaf
 * opens its channels: app/channel/ChannelJobTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UjetActivityTest.HostApp.class)
public class MenuFragmentTest {

    /**
     * Provides a container with the fragment_container id, so the fragment can be added without a
     * layout resource.
     */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.fragment_container);
            setContentView(container);
        }
    }

    /**
     * Orders has the children Late delivery and hidden Old; Account and hidden Internal follow.
     * That leaves 2 visible top items and 1 visible child of Orders.
     */
    static final String MENUS = "[{\"id\":1,\"name\":\"Orders\",\"children\":["
            + "{\"id\":2,\"name\":\"Late delivery\"},{\"id\":4,\"name\":\"Old\",\"hidden\":true}]},"
            + "{\"id\":3,\"name\":\"Account\"},{\"id\":5,\"name\":\"Internal\",\"hidden\":true}]";

    MockWebServer server;
    /**
     * The server thread adds to this list and the test thread reads it, so both sides synchronize
     * on it.
     */
    final List<String> menuPaths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = UjetActivityTest.startSdkServer(request -> {
            String path = request.getPath();
            if (path.startsWith("/api/menus")) {
                synchronized (menuPaths) {
                    menuPaths.add(path);
                }
                return new MockResponse().setBody(MENUS);
            }
            return new MockResponse().setResponseCode(404);
        });
        // Set on the CallSession singleton before the fragment exists, so its first request
        // carries the key.
        CallSession.getInstance().directAccessKey = "courier_support";
    }

    @After
    public void tearDown() throws Exception {
        UjetActivityTest.stopSdkServer(server);
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so posted results reach the
     * list. It returns only when the adapter count equals count exactly, and otherwise throws an
     * AssertionError.
     */
    static ListView waitForItems(FragmentActivity activity, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        ListView list = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            list = activity.findViewById(R.id.menu_list_view);
            if (list != null && list.getAdapter().getCount() == count) {
                return list;
            }
            // The short sleep gives the server and network threads time to answer between rounds.
            Thread.sleep(10);
        }
        throw new AssertionError("menu list never showed " + count + " items");
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Casts each item to String, which holds only while the adapter's items are names.
            names.add((String) list.getAdapter().getItem(i));
        }
        return names;
    }

    @Test
    public void showsVisibleMenusAndOpensTheChildrenOfAPickedMenu() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, MenuFragment.newInstance(0), MenuFragment.getFragmentTag(0))
                .commitNow();

        ListView top = waitForItems(activity, 2);
        assertEquals(java.util.Arrays.asList("Orders", "Account"), names(top));
        synchronized (menuPaths) {
            // The path is used as the failure message so a missing key shows the actual query.
            assertTrue(menuPaths.get(0), menuPaths.get(0).contains("direct_access_key=courier_support"));
        }

        // Position 0 is Orders, the parent with a visible child.
        top.performItemClick(top, 0, 0);
        // Idling runs the fragment transaction that the click started.
        shadowOf(Looper.getMainLooper()).idle();
        ListView level = waitForItems(activity, 1);
        assertEquals(java.util.Arrays.asList("Late delivery"), names(level));
        // Opening the child level added exactly one back-stack entry.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
