package com.obleza.imagebuddy.databinding;

import android.view.View;

import com.obleza.imagebuddy.R;

/** Base of the hand-written view bindings: each public field gets the view of the id of its name. */
public abstract class ViewBinding {
    View root;

    static <T extends ViewBinding> T bind(T binding, View root) {
        binding.root = root;
        for (java.lang.reflect.Field field : binding.getClass().getFields()) {
            try {
                field.set(binding, root.findViewById(R.id.class.getField(field.getName()).getInt(null)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return binding;
    }

    public View getRoot() {
        return root;
    }
}
