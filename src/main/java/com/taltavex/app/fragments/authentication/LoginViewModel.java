/*
 * Hilt view model holding the LoginRepo and a user LiveData that starts with a new User, so an
 * observer gets a value as soon as it becomes active.
 */
package com.taltavex.app.fragments.authentication;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.taltavex.app.models.User;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

@HiltViewModel
public final class LoginViewModel extends ViewModel {
    public final LoginRepo loginRepo;
    public final MutableLiveData user;

    @Inject
    public LoginViewModel(LoginRepo loginRepo) {
        super();
        Intrinsics.checkNotNullParameter(loginRepo, "loginRepo");
        this.loginRepo = loginRepo;
        this.user = new MutableLiveData(new User());
    }
}
