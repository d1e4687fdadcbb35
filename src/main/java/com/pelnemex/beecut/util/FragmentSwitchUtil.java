/*
 * Wraps FragmentManager transactions to add, show, hide, switch, remove and replace fragments in a
 * container. Fragments added here carry their class name as tag, which is how hasFragment and
 * getFragment find them again, so one instance per class is reused. Each method opens a
 * transaction and commits it, and commit runs asynchronously. The show, switch, add and replace
 * methods return early on a null manager, a null fragment or a container id of 0 or less.
 */
package com.pelnemex.beecut.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FragmentSwitchUtil {


    public static boolean hasFragment(FragmentManager fragmentManager, Class clazz) {
        if (clazz == null) {
            return false;
        }
        // Finds only fragments added with the class-name tag, as the add paths here do;
        // replaceFragment adds without a tag.
        if (fragmentManager.findFragmentByTag(clazz.getName()) != null) {
            return true;
        }
        return false;
    }


    /**
     * 创建或者获取缓存fragment
     */
    public static Fragment getFragment(FragmentManager fragmentManager, Class clazz) {
        Fragment fragment = fragmentManager.findFragmentByTag(clazz.getName());
        if (fragment == null) {
            try {
                // newInstance needs a public no-argument constructor. If it fails, the trace is
                // printed and null returned, and the show and switch overloads then return without
                // doing anything.
                fragment = (Fragment) clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

    /**
     * 显示fragment
     */
    public static void showFragment(FragmentManager fragmentManager, Class clazz, int containerViewId) {
        showFragment(fragmentManager, getFragment(fragmentManager, clazz), containerViewId);
    }

    /**
     * 显示fragment
     */
    public static void showFragment(FragmentManager fragmentManager, Fragment fragment, int containerViewId) {

        if (fragmentManager == null ||
                fragment == null ||
                containerViewId <= 0
                ) {
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // An already added fragment is only shown, because adding the same instance twice throws.
        if (!fragment.isAdded()) {
            fragmentTransaction.add(containerViewId, fragment, fragment.getClass().getName());
        } else {
            fragmentTransaction.show(fragment);
        }
        // commit only schedules the transaction, so isAdded stays false until it runs. Committing
        // after the host has saved its state throws IllegalStateException.
        fragmentTransaction.commit();
    }


    /**
     * 显示fragment,并隐藏其他所有fragment
     */
    public static void switchFragment(FragmentManager fragmentManager, Class clazz, int containerViewId) {
        switchFragment(fragmentManager, getFragment(fragmentManager, clazz), containerViewId);
    }

    /**
     * 显示fragment,并隐藏其他所有fragment
     */
    public static void switchFragment(FragmentManager fragmentManager, Fragment fragment, int containerViewId) {

        if (fragmentManager == null ||
                fragment == null ||
                containerViewId <= 0
                ) {
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {

            // Hides every other visible fragment the manager holds, not only those in
            // containerViewId.
            for (Fragment fragment1 : fragments) {
                if (fragment1!=fragment&&!fragment1.isHidden()){
                    fragmentTransaction.hide(fragment1);
                }
            }


        }

        if (!fragment.isAdded()) {
            fragmentTransaction.add(containerViewId, fragment, fragment.getClass().getName());
        } else {
            fragmentTransaction.show(fragment);
        }
        fragmentTransaction.commit();
    }


    /**
     * 添加fragment, 如果已存在显示即可
     *
     * @param isShow          是否展示
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerViewId, boolean isShow) {

        if (fragmentManager == null ||
                fragment == null ||
                containerViewId <= 0
                ) {
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment1 : fragments) {
                // A fragment already present is shown only when isShow is true and it is hidden.
                // Otherwise the method returns without committing, and a visible fragment stays
                // visible even when isShow is false.
                if (fragment1 == fragment) {
                    if (isShow && fragment1.isHidden()) {
                        fragmentTransaction.show(fragment);
                        fragmentTransaction.commit();
                    }
                    return;
                }

            }
        }

        if (!fragment.isAdded()) {
            fragmentTransaction.add(containerViewId, fragment, fragment.getClass().getName());
            // When isShow is false, the fragment is added hidden in the same transaction, so it
            // never appears.
            if (!isShow) {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * 隐藏fragment
     */
    public static void hideFragment(FragmentManager fragmentManager, Fragment fragment) {

        if (fragmentManager == null ||
                fragment == null
                ) {
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {

            for (Fragment fragment1 : fragments) {
                if (fragment1 == fragment && !fragment1.isHidden()) {
                    fragmentTransaction.hide(fragment1);
                    break;
                }
            }

        }

        // Commits even when nothing was hidden, as an empty transaction.
        fragmentTransaction.commit();
    }

    /**
     * 移除fragment
     */
    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {

        if (fragmentManager == null ||
                fragment == null
                ) {
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {

            for (Fragment fragment1 : fragments) {
                if (fragment1 == fragment) {
                    // Removes only a fragment the manager currently lists; any other fragment
                    // leaves the transaction empty.
                    fragmentTransaction.remove(fragment1);
                    break;
                }
            }


        }

        fragmentTransaction.commit();
    }


    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerViewId) {
        if (fragmentManager == null ||
                fragment == null ||
                containerViewId <= 0
                ) {
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragments sit in containerViewId and adds this one without a
        // tag. commitAllowingStateLoss avoids the exception commit would throw after state is
        // saved, at the cost of losing this change if that state is restored.
        fragmentTransaction.replace(containerViewId, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
