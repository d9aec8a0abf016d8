package base

typealias BaseActivity = app.dispatch.BaseActivity
