package bindings

typealias ItemMessageUserBinding = app.widget.BillingListener
