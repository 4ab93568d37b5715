package com.belronex.core.data.model.configuration

/** A part of the remote settings that no screen reads yet; only its empty form is built. */
class StripeSettings
