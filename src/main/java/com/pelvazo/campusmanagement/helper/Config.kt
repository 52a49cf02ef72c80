package com.pelvazo.campusmanagement.helper

/**
 * App-wide values. The addresses default to the production hosts; a Java system property of the
 * same name points each one elsewhere (a test or a local run).
 */
object Config {
    var PUSHY_ID: String = ""
    var NOTIFICATION_COUNTER = 0
    var GPS_LAT = 0.0
    var GPS_LONG = 0.0

    /**
     * In milliseconds; MainActivity sets it from the stored sosFrequency (seconds).
     */
    var BACKGROUND_TASK_FREQUENCY = 60000L

    val BASE_URL: String get() = System.getProperty("campus.api.url", "https://campus.example/")
    val SOCKET_URL: String get() = System.getProperty("campus.socket.url", "https://dev-ws.campus.example/")
    val PUSHY_API_ENDPOINT: String
        get() = System.getProperty("pushy.api.endpoint", "https://push-eu-central-1.example")
    val PUSHY_MQTT_ENDPOINT: String
        get() = System.getProperty("pushy.mqtt.endpoint", "ssl://push-eu-central-1.example")
}
