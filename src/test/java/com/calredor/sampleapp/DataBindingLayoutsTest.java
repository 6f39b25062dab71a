/*
 * Checks the data-binding mapping of the layouts. Each layout whose tag the mapper knows must
 * inflate into the Impl class named after it, with every public instance field non-null once
 * bindings run. The test also counts those layouts and checks that a 600 dp wide portrait
 * configuration inflates event_list_single_item into its own variant class.
 */
package com.calredor.sampleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    @Test
    public void everyDataBoundLayoutInflatesIntoItsImplWithAllViewsFound() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int layouts = 0;
        for (Field f : R.layout.class.getFields()) {
            // The mapper knows a layout by the root tag "layout/<name>_0" and gives 0 for a name
            // it does not know, so layouts without data binding are skipped.
            int layoutId = mapper.getLayoutId("layout/" + f.getName() + "_0");
            if (layoutId != 0) {
                StringBuilder impl = new StringBuilder();
                // Builds the class name from the layout name, so tenant_fragment gives
                // TenantFragment and the expected class TenantFragmentBindingImpl.
                for (String part : f.getName().split("_")) {
                    impl.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
                }
                assertEquals(impl + "BindingImpl", inflate(layoutId, RuntimeEnvironment.getApplication()).getClass().getSimpleName());
                layouts++;
            }
        }
        // The count is fixed at 57, so adding or removing a data-bound layout means updating it.
        assertEquals(57, layouts);
        Configuration tablet = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        // The expected class name shows that a 600 dp wide portrait screen picks the w600dp-port
        // variant of the layout over the default one.
        tablet.screenWidthDp = 600;
        tablet.screenHeightDp = 960;
        tablet.orientation = Configuration.ORIENTATION_PORTRAIT;
        assertEquals("EventListSingleItemBindingW600dpPortImpl", inflate(R.layout.event_list_single_item,
                RuntimeEnvironment.getApplication().createConfigurationContext(tablet)).getClass().getSimpleName());
    }

    private static ViewDataBinding inflate(int layoutId, Context base) throws IllegalAccessException {
        // Wrapping the app theme around the context lets theme attributes in the layouts resolve
        // during inflation.
        Context context = new ContextThemeWrapper(base, R.style.AppTheme);
        // The FrameLayout parent supplies layout params, and false leaves the inflated view
        // unattached.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId,
                new FrameLayout(context), false);
        // Running the binding expressions at once makes a failing expression fail here instead of
        // on a later frame.
        binding.executePendingBindings();
        for (Field view : binding.getClass().getFields()) {
            // Static fields are skipped because only instance fields hold the bound views.
            if (!Modifier.isStatic(view.getModifiers())) {
                assertNotNull(binding.getClass().getSimpleName() + "." + view.getName(), view.get(binding));
            }
        }
        return binding;
    }
}
