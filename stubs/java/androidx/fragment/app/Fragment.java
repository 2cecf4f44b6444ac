// Stands in for the AndroidX Fragment (usual and short member names). Working replacement: a
// view-making part of a k activity, run by its manager p.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    k activity;
    View view;
    int containerId;
    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public void m(Bundle arguments) {
        setArguments(arguments);
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Bundle t() {
        return arguments;
    }

    public k o() {
        return activity;
    }

    public Context v() {
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public Resources H() {
        return getResources();
    }

    public void a(Intent intent) {
        activity.startActivity(intent);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    // short-name view creation; no view by default
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // permission result handed on by the activity
    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }

    // its view was removed
    public void X() {
    }

    // its view was created and shown
    public void ca() {
    }
}
