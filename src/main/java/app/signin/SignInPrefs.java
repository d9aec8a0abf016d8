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

  public SignInPrefs(Context context) {
    this.lock = new ReentrantLock();
    this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  public static SignInPrefs getInstance(Context context) {
    Preconditions.checkNotNull(context);
    instanceLock.lock();
    try {
      if (instance == null)
        instance = new SignInPrefs(context.getApplicationContext());
      return instance;
    } finally {
      instanceLock.unlock();
    }
  }

  public final String getString(String key) {
    this.lock.lock();
    try {
      return this.prefs.getString(key, null);
    } finally {
      this.lock.unlock();
    }
  }

}
