/*
 * Switches which fragment is visible in a container, or removes one fragment. Each call is a
 * single transaction on the given FragmentManager.
 */
package com.pelnemex.beecut.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FragmentUtils {
    /**
     * 隐藏其他Fragment，显示指定的Fragment
     */
    public static void showFragment(FragmentManager fragmentManager, Fragment addFragment, int id) {
        // A non-positive container id is treated as invalid and nothing happens.
        if (fragmentManager == null || addFragment == null || id <= 0) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Every other visible fragment in the manager is hidden, not only those in the
                // same container.
                if (fragment != addFragment && !fragment.isHidden()) {
                    transaction.hide(fragment);
                }
            }
        }
        if (!addFragment.isAdded()) {
            // The tag is the class name, so two instances of one class share a tag.
            transaction.add(id, addFragment, addFragment.getClass().getName());
        } else {
            transaction.show(addFragment);
        }
        // commit is asynchronous, and it throws IllegalStateException after the host's state has
        // been saved.
        transaction.commit();
    }

    /**
     * 移除指定Fragment
     */
    public static void removeFragment(FragmentManager fragmentManager, Fragment removeFragment) {
        if (fragmentManager == null || removeFragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            // The fragment is removed only if the manager currently lists it. Otherwise an empty
            // transaction is committed.
            for (Fragment fragment : fragments) {
                if (fragment == removeFragment) {
                    transaction.remove(fragment);
                    break;
                }
            }
        }
        transaction.commit();
    }

}
