/*
 * Empty Serializable class with no members.
 */
package com.valroto.one.notification.models

import java.io.Serializable

class NotificationInfo : Serializable
