package com.valroto.one.socket.model

/**
 * The changed order book levels of one pair since the last update (event "depth_update"): the
 * same JSON shape as the snapshot, so the same class.
 */
typealias DepthUpdateStreamInfo = DepthStreamInfo
