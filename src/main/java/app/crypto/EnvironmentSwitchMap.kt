package app.crypto
