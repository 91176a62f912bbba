/*
 * Tests ComponentReflectionInjector. Given a component interface and an instance, injectMembers is
 * expected to call the inject overload declared for the argument's nearest class, walking up the
 * superclasses when no exact overload exists. It should throw IllegalArgumentException for an
 * object that no overload accepts, and getComponent should return the same instance it was given.
 */
package com.jalnolin.android.courier.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** How every activity gets its members: the component's inject method for the nearest class. */
public class ComponentReflectionInjectorTest {

    static class BaseScreen {}

    static class HomeScreen extends BaseScreen {}

    /**
     * Has no inject overload of its own, so it exercises the walk up to HomeScreen's overload.
     */
    static class DetailScreen extends HomeScreen {}

    public interface Component {
        void inject(BaseScreen screen);

        void inject(HomeScreen screen);
    }

    static class RecordingComponent implements Component {
        /**
         * Records each overload call in order, so the assertion can tell which method ran for
         * which argument.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void inject(BaseScreen screen) {
            calls.add("base");
        }

        @Override
        public void inject(HomeScreen screen) {
            calls.add("home");
        }
    }

    @Test
    public void injectsThroughTheMethodOfTheNearestClass() {
        RecordingComponent component = new RecordingComponent();
        ComponentReflectionInjector<Component> injector = new ComponentReflectionInjector<>(Component.class, component);

        injector.injectMembers(new HomeScreen());
        injector.injectMembers(new DetailScreen());
        injector.injectMembers(new BaseScreen());

        // Trace: HomeScreen matches "home" directly; DetailScreen's nearest declared class is
        // HomeScreen, giving "home" and not "base"; BaseScreen gives "base".
        assertEquals(List.of("home", "home", "base"), component.calls);
        assertSame(component, injector.getComponent());
    }

    @Test
    public void anObjectTheComponentCannotInjectIsRefused() {
        ComponentReflectionInjector<Component> injector =
                new ComponentReflectionInjector<>(Component.class, new RecordingComponent());
        try {
            // String is outside the screen hierarchy, so no overload accepts it.
            injector.injectMembers("not a screen");
            fail("expected IllegalArgumentException");
        } catch (IllegalArgumentException expected) {
        }
    }
}
