/*
 * Runs RegionCodePresenter against a mocked, attached view: onResume shows the whole country list,
 * onSearchChanged narrows it, and onCountrySelected sends the region code and closes the screen.
 * setUp forces Locale.US and tearDown restores the saved default, because country names and their
 * sort order depend on the default locale.
 */
package co.lorbemex.android.app.call.regionCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;

import java.util.List;
import java.util.Locale;

/**
 * The country list of the phone number screen: search by name, pick a country.
 */
public class RegionCodePresenterTest {

    private RegionCodeContract.RegionCodeView view;
    private RegionCodePresenter presenter;
    /**
     * The JVM-wide default is saved here because setUp replaces it before every test.
     */
    private Locale defaultLocale;

    @Before
    public void setUp() {
        defaultLocale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        view = mock(RegionCodeContract.RegionCodeView.class);
        when(view.isAttached()).thenReturn(true);
        // The first two constructor arguments are null; the tests reach only the paths that use
        // the view.
        presenter = new RegionCodePresenter(null, null, view);
    }

    @After
    public void tearDown() {
        Locale.setDefault(defaultLocale);
    }

    @SuppressWarnings("unchecked")
    private List<Country> lastShown() {
        // Captures every showCountries call and returns the last list, so each check sees the list
        // from the latest presenter step.
        ArgumentCaptor<List<Country>> captor = ArgumentCaptor.forClass(List.class);
        verify(view, atLeastOnce()).showCountries(captor.capture());
        return captor.getValue();
    }

    @Test
    public void searchIgnoresCaseAndSpacesAndPickingSendsTheRegion() {
        presenter.onResume();
        List<Country> all = lastShown();
        assertTrue(all.size() > 200);
        // Sorted by country name.
        assertTrue(all.get(0).countryName.compareTo(all.get(all.size() - 1).countryName) < 0);

        // Case and spaces are ignored: "New Zea land" still matches exactly one country, NZ with
        // dial code +64.
        presenter.onSearchChanged("New Zea land");
        List<Country> found = lastShown();
        assertEquals(1, found.size());
        assertEquals("NZ", found.get(0).countryCode);
        assertEquals("+64", found.get(0).dialCode);

        presenter.onCountrySelected(found.get(0));
        InOrder order = inOrder(view);
        order.verify(view).sendRegionCode("NZ");
        order.verify(view).closeScreen();
    }

    @Test
    public void nothingIsDrawnOnADetachedView() {
        // With isAttached returning false, neither resume nor search may draw a list.
        when(view.isAttached()).thenReturn(false);
        presenter.onResume();
        presenter.onSearchChanged("fr");
        verify(view, never()).showCountries(anyList());
    }
}
