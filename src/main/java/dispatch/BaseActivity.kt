package dispatch

typealias BaseActivity = app.dispatch.BaseActivity
