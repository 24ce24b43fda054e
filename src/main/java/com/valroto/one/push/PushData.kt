/*
 * A sorted String-to-String map that push extra JSON is parsed into.
 */
package com.valroto.one.push

import java.util.TreeMap

class PushData : TreeMap<String, String>()
