/*
 * Runs MenuNavigationPresenter through a UseCaseRunner whose executors run tasks inline, so its
 * result or error is written to fields before navigate returns. LanguagePresenter is given Germany
 * as the device locale and a config built by reflection. It also gets company settings enabling fr
 * and en, the stored language read back from the repository, and SDK languages en and de. The api
 * stub records the locale menus were requested in and replies on the calling thread with MENUS.
 * Its other endpoints never call back.
 */
package co.lorbemex.android.clean.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import co.lorbemex.android.UjetOption;
import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.menu.MenuRepository;
import co.lorbemex.android.clean.entity.audible.AudibleMessage;
import co.lorbemex.android.clean.entity.company.CompanySettings;
import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.language.LanguagePresenter;
import co.lorbemex.android.clean.menu.presenter.MenuNavigationPresenter;
import co.lorbemex.android.clean.source.PhoneNumberInputContract;
import co.lorbemex.android.clean.util.AppExecutors;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.SdkConfig;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

import java.lang.reflect.Constructor;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The menu screen's path to a picked menu: the language is resolved first (stored choice, else
 * the fallback), the menus are loaded in it, and the path gives the breadcrumb.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuNavigationTest {

    /**
     * Tree: Orders holds Delivery, which holds Late (id 7); Account (id 3) is a sibling. Id 99 is
     * absent.
     */
    static final String MENUS = "[{\"id\":1,\"name\":\"Orders\",\"children\":["
            + "{\"id\":2,\"name\":\"Delivery\",\"children\":[{\"id\":7,\"name\":\"Late\"}]}]},"
            + "{\"id\":3,\"name\":\"Account\"}]";

    Application app;
    LocalRepository localRepository;
    /**
     * JUnit builds a new instance per test, so these fields start as null and false each time.
     */
    String menusLanguage;
    String breadcrumb;
    boolean failed;

    final PhoneNumberInputContract api = new PhoneNumberInputContract() {
        @Override
        public void getAudibleMessages(String locale, ApiCallback<AudibleMessage> callback) {
        }

        @Override
        public void getCompany(ApiCallback<CompanySettings> callback) {
        }

        @Override
        public void getMenus(String directAccessKey, String locale, ApiCallback<Menu[]> callback) {
            // The locale the presenter settled on is captured here for the assertions.
            menusLanguage = locale;
            callback.onResponse(null, new ApiResponse<>(200, MENUS,
                    new DataSource2().get(MENUS, Menu[].class), null));
        }

        @Override
        public void createInAppIvr(String menuName, int menuId, String action, String actionOptions,
                                   Map<String, Map<String, Object>> contact, ApiCallback<String> callback) {
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        localRepository = LocalRepository.getInstance(app, new DataSource2());
    }

    /** The SDK's options with no default language (the constructor is package-private). */
    static SdkConfig config() {
        // Reflection failures become an AssertionError, so the helper needs no checked exception.
        try {
            Constructor<SdkConfig> constructor = SdkConfig.class.getDeclaredConstructor(
                    String.class, String.class, UjetOption.class);
            constructor.setAccessible(true);
            return constructor.newInstance("https://example.com", "company", new UjetOption.Builder().build());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    void navigate(String storedLanguage, int menuId) {
        // Set before the presenter is built; the stored-language lambda below reads it back from
        // the repository.
        localRepository.setUserPreferredLanguage(storedLanguage);
        CompanySettings company = new DataSource2().get("{\"languages\":["
                + "{\"lang\":\"fr\",\"enabled\":true},{\"lang\":\"en\",\"enabled\":true}]}", CompanySettings.class);
        LanguagePresenter languagePresenter = new LanguagePresenter(Locale.GERMANY,
                config(),
                callback -> callback.onSuccess(company),
                callback -> callback.onSuccess(localRepository.getUserPreferredLanguage()),
                () -> new String[]{"en", "de"},
                localRepository);
        MenuNavigationPresenter presenter = new MenuNavigationPresenter(
                new MenuRepository(api, CallSession.getInstance()), languagePresenter);
        // Each of the three executors runs the task on the caller's thread, so the callbacks below
        // have fired by the time execute returns.
        UseCaseRunner runner = new UseCaseRunner(new AppExecutors(Runnable::run, Runnable::run, Runnable::run));
        runner.execute(presenter, new MenuNavigationPresenter.MenuPathRequest(menuId, "menu"),
                new AsyncTaskRunner.Callback<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        breadcrumb = ((MenuNavigationPresenter.MenuPathResult) response).breadcrumb;
                    }

                    @Override
                    public void onError() {
                        failed = true;
                    }
                });
    }

    @Test
    public void pickedMenuGivesRootToTargetBreadcrumbInTheResolvedLanguage() {
        // "fr" is enabled by the company but has no SDK strings, and the device's "de" is not
        // enabled: English is used, and stored.
        navigate("fr", 7);

        // Late (7) leads up to Delivery and Orders, and the names are joined root first with " /
        // ".
        assertEquals("en", menusLanguage);
        // The resolved language replaces the stored "fr" in the repository.
        assertEquals("en", localRepository.getUserPreferredLanguage());
        assertEquals("Orders / Delivery / Late", breadcrumb);
    }

    @Test
    public void unknownMenuIdIsAnError() {
        // Id 99 is not in the tree, so the error path is taken and no breadcrumb is set.
        navigate("en", 99);

        assertEquals(true, failed);
        assertNull(breadcrumb);
    }
}
