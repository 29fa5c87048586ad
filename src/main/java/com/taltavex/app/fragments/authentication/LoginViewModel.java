package com.taltavex.app.fragments.authentication;

import androidx.lifecycle.N_2;
import androidx.lifecycle.ViewModel;

import com.taltavex.app.models.User;

import dagger.hilt.android.lifecycle.HiltViewModel;

import h5.j_2;

import javax.inject.Inject;

@HiltViewModel
public final class LoginViewModel extends ViewModel {
    public final LoginRepo loginRepo;
    public final N_2 user;

    @Inject
    public LoginViewModel(LoginRepo loginRepo) {
        super();
        j_2.e(loginRepo, "loginRepo");
        this.loginRepo = loginRepo;
        // Created once per view model with a new User, so the value outlives the fragment's view
        // across configuration changes.
        this.user = new N_2(new User());
    }
}
