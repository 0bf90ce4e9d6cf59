/*
 * Sets up a fragment in two lifecycle steps. onCreateView asks createViewBinding for the binding
 * and returns its root as the fragment's view. onViewCreated then asks createViewModel for the
 * model and calls initView with that view, followed by initData. The binding therefore exists
 * before the model, and getModel returns null until onViewCreated has run.
 */
package com.dorvevo.common.viewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment that builds its view model and view binding, returns the binding's root as its view
 * and then calls initView and initData.
 */
public abstract class BaseViewModelFragment2<VM extends ViewModel, VB extends ViewBinding>
        extends Fragment {

    private VM model;
    private VB binding;

    protected abstract VM createViewModel();

    protected abstract VB createViewBinding();

    protected abstract void initView(View containerView);

    protected abstract void initData();

    public VM getModel() {
        return model;
    }

    public VB getBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflater and container passed in are not used; the subclass builds the binding on
        // its own.
        binding = createViewBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model is created here rather than in onCreateView, so initView and initData are the
        // first steps that can rely on it.
        model = createViewModel();
        initView(view);
        // Comes after initView, so data loading can assume the views are already set up.
        initData();
    }
}
