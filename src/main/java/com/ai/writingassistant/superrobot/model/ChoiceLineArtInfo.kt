package com.ai.writingassistant.superrobot.model

/**
 * An image picked by the user: its uri, the local copy and its scale. Stored as a JSON list.
 */
class ChoiceLineArtInfo(
    var imageUri: String? = null,
    var localPath: String? = null,
    var scale: String? = null
)
