package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPrefs {
  public static final ReentrantLock instanceLock = new ReentrantLock();
  public static SignInPrefs instance;
  public final SharedPreferences prefs;
  public final ReentrantLock lock;

  public SignInPrefs(Context paramContext) {
    this.lock = new ReentrantLock();
    this.prefs = paramContext.getSharedPreferences("com.google.android.gms.signin", 0);
  }

  public static SignInPrefs getInstance(Context paramContext) {
    Preconditions.checkNotNull(paramContext);
    ReentrantLock reentrantLock = instanceLock;
    reentrantLock.lock();
    try {
      if (instance == null)
        instance = new SignInPrefs(paramContext.getApplicationContext());
      SignInPrefs signInPrefs = instance;
      return signInPrefs;
    } finally {
      reentrantLock.unlock();
    }
  }

  public final String getString(String paramString) {
    this.lock.lock();
    try {
      return this.prefs.getString(paramString, null);
    } finally {
      this.lock.unlock();
    }
  }

}
