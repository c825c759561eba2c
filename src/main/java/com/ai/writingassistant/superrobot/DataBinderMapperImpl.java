/*
 * Finds binding classes and layout ids purely by naming convention and reflection, with no lookup
 * tables. getDataBinder checks the root tag against the layout's entry name and builds the
 * BindingImpl class name from it. getLayoutId runs the same tag format backwards through the
 * R.layout fields. BR ids are turned back into names by scanning the BR constants, and one
 * base-adapters mapper is reported as a dependency.
 */
package com.ai.writingassistant.superrobot;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps each layout of the app to its binding class: layout_base_title is bound by
 * databinding.LayoutBaseTitleBindingImpl, and its root must carry the tag
 * "layout/layout_base_title_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A mismatched tag fails here, before any class is looked up.
        if (!tag.equals("layout/" + name + "_0")) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        StringBuilder className = new StringBuilder(getClass().getPackage().getName() + ".databinding.");
        // Each underscore-separated part is capitalized, e.g. item_active_rules becomes
        // ItemActiveRules, and then BindingImpl is appended.
        for (String part : name.split("_")) {
            className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            // getConstructor finds only public constructors. A missing class or constructor
            // surfaces as a RuntimeException that carries the cause.
            return (ViewDataBinding) Class.forName(className + "BindingImpl")
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("No binding for layout " + name, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // 7 skips "layout/" and the last 2 drop "_0", so layout/item_menu_body_0 reads the
            // R.layout field item_menu_body. An unknown name gives 0.
            return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Linear scan over the BR constants, e.g. 2 returns item. An id that no field holds
        // returns null.
        for (Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
