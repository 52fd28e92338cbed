package com.tellevex.yoursnet.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellevex.yoursnet.R;

/**
 * Only inflates the profile layout; its init hooks are empty.
 */
public class ProfileFragment extends Fragment {


    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public ProfileFragment() {
        // Required empty public constructor
    }


    /**
     * This hook is called when the fragment's view is created
     *
     * @param savedInstanceState To check fragment's recreating state
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile2, container, false);

        initClasses();
        initUI(view);
        setListeners();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This method is to initialize the POJOs
     */
    private void initClasses() {
    }

    /**
     * This method is to intialize views
     */
    private void initUI(View view) {


    }

    /**
     * This method is to initialize listeners
     */
    private void setListeners() {
    }

}
