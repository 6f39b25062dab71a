package com.calredor.sampleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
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
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingLayoutsTest {

    @Test
    public void everyDataBoundLayoutInflatesIntoItsImplWithAllViewsFound() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int layouts = 0;
        for (Field f : R.layout.class.getFields()) {
            int layoutId = mapper.getLayoutId("layout/" + f.getName() + "_0");
            if (layoutId != 0) {
                StringBuilder impl = new StringBuilder();
                for (String part : f.getName().split("_")) {
                    impl.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
                }
                assertEquals(impl + "BindingImpl", inflate(layoutId).getClass().getSimpleName());
                layouts++;
            }
        }
        assertEquals(57, layouts);
        RuntimeEnvironment.setQualifiers("w600dp-port");
        assertEquals("EventListSingleItemBindingW600dpPortImpl",
                inflate(R.layout.event_list_single_item).getClass().getSimpleName());
    }

    private static ViewDataBinding inflate(int layoutId) throws IllegalAccessException {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId,
                new FrameLayout(context), false);
        binding.executePendingBindings();
        for (Field view : binding.getClass().getFields()) {
            if (!Modifier.isStatic(view.getModifiers())) {
                assertNotNull(binding.getClass().getSimpleName() + "." + view.getName(), view.get(binding));
            }
        }
        return binding;
    }
}
