/*
 * Parses menu JSON arrays with DataSource2 and checks what survives the filter from
 * MenuFilterFactory.create(2), comparing menu names in order. A second test checks the order of a
 * menu's channel list and its after-hours flag.
 */
package co.lorbemex.android.clean.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.clean.domain.menu.filter.MenuFilterFactory;
import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.entity.menu.channel.Channel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Menus as the server sends them (JSON read through the SDK's @c names), filtered to what the end
 * user sees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuFilteringTest {

    static Menu[] parse(String json) {
        return new DataSource2().get(json, Menu[].class);
    }

    /**
     * Keeps array order, since assertArrayEquals compares position by position.
     */
    static String[] names(Menu[] menus) {
        String[] names = new String[menus.length];
        for (int i = 0; i < menus.length; i++) {
            names[i] = menus[i].name;
        }
        return names;
    }

    @Test
    public void hiddenNamelessAndEmptyMenusAreDroppedWithParentsLeftEmpty() {
        // Expected outcome: Delivery keeps only Late, because Hidden is hidden and No channel has
        // chat disabled. Empty parent goes, since its only child has no channels. Call us stays
        // through its redirection, id 4 goes for its empty name despite email, and Voice stays
        // through a scheduled voice call.
        Menu[] menus = parse("["
                + "{\"id\":1,\"name\":\"Delivery\",\"children\":["
                + "  {\"id\":11,\"name\":\"Late\",\"channels\":{\"chat\":{\"enabled\":true}}},"
                + "  {\"id\":12,\"name\":\"Hidden\",\"hidden\":true,\"channels\":{\"chat\":{\"enabled\":true}}},"
                + "  {\"id\":13,\"name\":\"No channel\",\"channels\":{\"chat\":{\"enabled\":false}}}]},"
                + "{\"id\":2,\"name\":\"Empty parent\",\"children\":["
                + "  {\"id\":21,\"name\":\"Nothing\"}]},"
                + "{\"id\":3,\"name\":\"Call us\",\"redirection_extra\":{\"option\":\"phone\",\"data\":\"+15550000\"}},"
                + "{\"id\":4,\"name\":\"\",\"channels\":{\"email\":{\"enabled\":true}}},"
                + "{\"id\":5,\"name\":\"Voice\",\"channels\":{\"voice_call\":{\"scheduled\":true}}}]");

        Menu[] visible = MenuFilterFactory.create(2).filterVisible(menus);

        assertArrayEquals(new String[]{"Delivery", "Call us", "Voice"}, names(visible));
        assertArrayEquals(new String[]{"Late"}, names(visible[0].getChildren()));
        // Null input gives an empty array, not null.
        assertEquals(0, MenuFilterFactory.create(2).filterVisible(null).length);
    }

    @Test
    public void channelsAreListedInFixedOrderWithOneEntryPerVoiceMode() {
        // The JSON lists video, voice, chat, email, but the expected list starts with email, so
        // the order is fixed by the code and not by the JSON. Voice has callback, in_app and
        // deflection on and scheduled off, which gives three voice entries. The chat is deflected
        // with reason after_hours.
        Menu menu = parse("[{\"id\":1,\"name\":\"All\",\"channels\":{"
                + "\"video_call\":{\"enabled\":true},"
                + "\"voice_call\":{\"callback\":true,\"in_app\":true,\"scheduled\":false,\"deflection\":true},"
                + "\"chat\":{\"enabled\":true,\"deflected\":true,\"deflected_reason\":\"after_hours\"},"
                + "\"email\":{\"enabled\":true,\"email\":\"help@example.com\"}}}]")[0];

        List<String> kinds = new ArrayList<>();
        for (Channel channel : menu.getChannels().getChannelList()) {
            kinds.add(channel.getClass().getSimpleName());
        }

        assertEquals(List.of("EmailChannel", "ChatChannel", "VoiceCallbackChannel", "VoiceInAppChannel",
                "VoiceDeflectedChannel", "VideoCallChannel"), kinds);
        assertEquals(true, menu.getChannels().hasAfterHoursChannel());
    }
}
