package com.valroto.one.socket.model

import java.io.Serializable

/**
 * The data of one pushed stream message; each observer type names its subtype.
 */
interface BaseStreamInfo : Serializable
