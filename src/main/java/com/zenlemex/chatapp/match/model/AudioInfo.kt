/*
 * A match user's voice introduction, filled by Gson from the "audioInfo" object; no member of it
 * is read yet.
 */
package com.zenlemex.chatapp.match.model

class AudioInfo
