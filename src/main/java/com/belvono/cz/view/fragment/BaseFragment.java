/*
 * Empty support-library Fragment that AdvertFragment extends; it adds no members.
 */
package com.belvono.cz.view.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment{
}
