/*
 * A serializable list of translation groups, kept in insertion order.
 */
package com.valroto.one.toolkit.translate

import java.io.Serializable

class TranslationResponse : ArrayList<TranslationGroup>(), Serializable
