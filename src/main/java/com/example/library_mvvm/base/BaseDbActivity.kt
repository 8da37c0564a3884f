/*
 * Finds the view model class from the subclass's own type arguments, so a subclass supplies only
 * the layout and the two types. onCreate fixes the order: binding, lifecycle owner, view model,
 * then the subclass hooks.
 */
package com.example.library_mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * An activity with a view model of type VM and the data binding DB of layoutId() as its content.
 * After creating them it calls initView, then createObserver.
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = DataBindingUtil.setContentView(this, layoutId())
        // Lets LiveData used in the layout's expressions update the views with this activity's
        // lifecycle.
        mDatabind.lifecycleOwner = this
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        initView(savedInstanceState)
        createObserver()
    }

    fun replaceFragment(fragment: Fragment, containerId: Int) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VM> {
        var type = javaClass.genericSuperclass
        // Walks up the superclass chain until it reaches BaseDbActivity<VM, DB> itself. For class
        // A : B() with class B : BaseDbActivity<MyVm, MyDb>(), it steps from B, a plain class, to
        // the parameterized BaseDbActivity.
        while (type !is ParameterizedType || type.rawType != BaseDbActivity::class.java) {
            type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
        }
        // Index 0 is VM; it must be a concrete class, not a type variable, for the cast to Class
        // to hold.
        return type.actualTypeArguments[0] as Class<VM>
    }
}
