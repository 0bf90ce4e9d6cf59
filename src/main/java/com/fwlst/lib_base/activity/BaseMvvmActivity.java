/*
 * Base activity for data-bound screens. onCreate inflates the layout, creates the view model from
 * the subclass's second generic argument, binds it to the layout, and only then hands over to
 * initView. A subclass must extend this class directly with concrete type arguments, because the
 * model class is read from getClass()'s generic superclass.
 */
package com.fwlst.lib_base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.fwlst.lib_base.model.BaseViewModel;

import java.lang.reflect.ParameterizedType;

/**
 * Activity that sets initLayout as its content through data binding, builds its VM (the second
 * type argument), hands the VM to the layout variable initBR and then calls initView.
 */
public abstract class BaseMvvmActivity<VB extends ViewDataBinding, VM extends BaseViewModel>
        extends AppCompatActivity {

    protected VB binding;
    protected VM viewModel;

    public abstract int initLayout();

    public abstract int initBR();

    protected abstract void initView();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initLayout());
        // Index 1 is VM; a raw subclass or an intermediate generic subclass makes this
        // ParameterizedType cast or the Class cast fail.
        Class<VM> modelClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[1];
        viewModel = new ViewModelProvider(this).get(modelClass);
        // Binding before initView means views set up there already see the model, and the
        // lifecycle owner lets LiveData used in the layout push updates.
        binding.setVariable(initBR(), viewModel);
        binding.setLifecycleOwner(this);
        initView();
    }

    public void navigateTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void navigateToWithBundle(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }
}
