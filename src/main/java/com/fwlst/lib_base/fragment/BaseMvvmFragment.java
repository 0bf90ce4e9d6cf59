/*
 * Base fragment for data-bound pages, with setup split across two callbacks. onCreateView only
 * inflates the binding. onViewCreated then creates the view model from the subclass's second
 * generic argument, binds it and calls initView. The subclass must name concrete type arguments
 * directly, or the reflective lookup of the model class fails.
 */
package com.fwlst.lib_base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fwlst.lib_base.model.BaseViewModel;

import java.lang.reflect.ParameterizedType;

/**
 * Fragment that inflates initLayout through data binding, builds its VM (the second type
 * argument), hands the VM to the layout variable initBR and then calls initView.
 */
public abstract class BaseMvvmFragment<VB extends ViewDataBinding, VM extends BaseViewModel>
        extends Fragment {

    protected VB binding;
    protected VM viewModel;

    public abstract int initLayout();

    public abstract int initBR();

    public abstract void initView(View view, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initLayout(), container, false);
        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Class<VM> modelClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[1];
        // The model is scoped to this fragment, not its activity, so separate fragments get
        // separate instances.
        viewModel = new ViewModelProvider(this).get(modelClass);
        binding.setVariable(initBR(), viewModel);
        // The view's lifecycle owner stops layout observers when the view is destroyed, even while
        // the fragment itself stays on the back stack.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        initView(view, savedInstanceState);
    }
}
