/*
 * Builds a screen from two subclass factories. onCreate asks createViewModel for the model, then
 * createViewBinding for the binding, shows the binding's root and finally calls initView. getModel
 * and getBinding therefore return null until onCreate has reached them.
 */
package com.dorvevo.common.viewModel;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

/**
 * Activity that builds its view model and view binding, shows the binding's root and then calls
 * initView.
 */
public abstract class BaseViewModelActivity2<VM extends ViewModel, VB extends ViewBinding>
        extends AppCompatActivity {

    private VM model;
    private VB binding;

    protected abstract VM createViewModel();

    protected abstract VB createViewBinding();

    protected abstract void initView();

    public VM getModel() {
        return model;
    }

    public VB getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = createViewModel();
        binding = createViewBinding();
        // createViewBinding must return a non-null binding, because its root becomes the whole
        // content view.
        setContentView(binding.getRoot());
        // Runs last, so initView can use both the model and the views already attached to the
        // window.
        initView();
    }
}
