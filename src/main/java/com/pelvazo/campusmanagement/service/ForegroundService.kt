/*
 * Runs a foreground service that holds a partial wake lock, shows an ongoing notification and
 * tracks the device location while an SOS record exists. The companion helpers start or stop the
 * service after a one-second delay. onCreate sets up the location clients and the wake lock.
 * onStartCommand promotes the service to the foreground, then uses fused location when Google Play
 * services report success and LocationManager's GPS and network providers otherwise. Every fix
 * that gets through goes to handleNewLocation, which sends coordinates over the socket, and then
 * to checkAlertStatus, which polls the server; a "Completed" status ends tracking.
 */
package com.pelvazo.campusmanagement.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.data.model.SosAlertResponse
import com.pelvazo.campusmanagement.data.model.SosLocationDto
import com.pelvazo.campusmanagement.data.repo.LocationRepository
import com.pelvazo.campusmanagement.data.repo.SosRepository
import com.pelvazo.campusmanagement.helper.Config
import com.pelvazo.campusmanagement.helper.Event
import com.pelvazo.campusmanagement.helper.hasLocationPermissions
import com.pelvazo.campusmanagement.helper.isBetterLocation
import com.pelvazo.campusmanagement.helper.MoshiWrapper
import com.pelvazo.campusmanagement.helper.MySharedPreference
import com.pelvazo.campusmanagement.helper.ShareData
import com.pelvazo.campusmanagement.helper.SocketClient
import com.pelvazo.campusmanagement.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ForegroundService : Hilt_ForegroundService() {

    companion object {
        private const val CHANNEL_ID = "Campus Management App"
        /**
         * Used with startForeground, which rejects an id of 0; it is the same id on every start,
         * so the one notification is replaced rather than duplicated.
         */
        private const val NOTIFICATION_ID = 2025070716
        private const val LOCATION_UPDATE_INTERVAL = 10000L // 10 seconds
        private const val MIN_UPDATE_DISTANCE = 1.0F // 1 meter
        /**
         * 180000 ms is three minutes, the least time between two server status polls in
         * checkAlertStatus.
         */
        private const val STATUS_CHECK_INTERVAL = 180000L

        /**
         * When the service last started; BackgroundTasks restarts it once this is stale.
         */
        var lastUpdated: Long = 0L


        /**
         * On Android O and later, startForegroundService obliges the service to call
         * startForeground soon after. onStartCommand does so before any permission check, so the
         * obligation is met even when it then stops itself.
         */
        fun startService(context: Context) {
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                val startIntent = Intent(context, ForegroundService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(startIntent)
                } else {
                    context.startService(startIntent)
                }
            }
        }

        /**
         * Waits one second, like startService, so a start and a stop issued together keep their
         * order only if they are at least that far apart.
         */
        fun stopService(context: Context) {
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                val stopIntent = Intent(context, ForegroundService::class.java)
                context.stopService(stopIntent)
            }
        }

    }

    @Inject
    lateinit var socketClient: SocketClient
    @Inject
    lateinit var sosRepository: SosRepository
    @Inject
    lateinit var locationRepository: LocationRepository
    /** Google Fused Location */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null

    /** System LocationManager fallback */
    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null

    /**
     * Acquired in onCreate with no timeout and released only in onDestroy, so the CPU stays awake
     * for the service's whole life.
     */
    private var mWakeLock: PowerManager.WakeLock? = null
    /**
     * Time of the last socket emit; it starts at 0, so the first fix with an SOS record always
     * emits.
     */
    private var lastRun = 0L
    /**
     * Starts at 0, so the first location update with an active SOS triggers a poll at once.
     */
    private var lastStatusChecked = 0L // track last check timestamp
    /**
     * Set in onStartCommand, before any location update can reach checkAlertStatus or
     * handleAlertResponse, which read it.
     */
    private lateinit var sharedPreference: MySharedPreference
    /**
     * Its own Job lets onDestroy cancel every status check it launched; the coroutines in
     * handleNewLocation and handleAlertResponse use separate scopes and are not cancelled this
     * way.
     */
    private val serviceScope =
        CoroutineScope(Dispatchers.IO + Job())


    /**
     * The Play services check here decides whether the fused client exists at all.
     * stopLocationUpdates repeats the same check and relies on it giving the same answer.
     */
    override fun onCreate() {
        super.onCreate()
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        mWakeLock = pm.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "CampusManagement:ForegroundService"
        )
        mWakeLock?.acquire()
        if (isGooglePlayServicesAvailable()) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            createLocationRequest()
            createLocationCallback()
        }
        // Always fetched, even when fused location will be used, so the fallback path can rely on
        // it being non-null.
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Updated on every start command, including sticky restarts, where the intent is null and
        // is not read.
        lastUpdated = System.currentTimeMillis()
        sharedPreference = MySharedPreference(this)
        // Create notification channel
        createNotificationChannel()

        // Tapping the notification opens MainActivity
        val notificationIntent = Intent(this, MainActivity::class.java)
        // Request code 0 with no update flags, so each start reuses the same PendingIntent to
        // MainActivity.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // Build the ongoing notification shown in the status bar
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.pelvazo_campus_manangement_is_tracking_your_location))
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .setShowWhen(true)
            .setWhen(System.currentTimeMillis())
            .setContentIntent(pendingIntent)
            .build()

        // Start as foreground service
        startForeground(NOTIFICATION_ID, notification)

        // Start location updates
        if (hasLocationPermissions(this)) {
            // The provider choice here must match the one stopLocationUpdates makes, or updates
            // would be removed from the wrong source.
            if (isGooglePlayServicesAvailable()) {
                startFusedLocationUpdates()
            } else {
                startSystemLocationUpdates()
            }
        } else {
            // Called only after startForeground, which keeps the foreground-start rule intact.
            stopSelf()
        }

        // Return START_STICKY so the system will try to restart the service if it's killed
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mWakeLock != null) {
            mWakeLock!!.release()
            mWakeLock = null
        }
        // Cancelled before location updates are removed; a callback that still arrives can launch
        // nothing new in this scope.
        serviceScope.coroutineContext.cancel()
        stopLocationUpdates()
        Log.d("CampusManagement", "Stopping foreground service")
    }

    /** Fused Location helpers **/

    private fun createLocationRequest() {
        // High accuracy at a 10 s interval, and only when the device has moved at least 1 m.
        // Waiting for an accurate location can hold back the first fix.
        locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,  // priority
            LOCATION_UPDATE_INTERVAL           // minimal time interval
        )
            .setMinUpdateDistanceMeters(MIN_UPDATE_DISTANCE)  // minimal distance in meters
            .setWaitForAccurateLocation(true)
            .build()
    }

    private fun createLocationCallback() {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // Only the newest fix of a batch is used; earlier ones in the same result are
                // dropped.
                val location = locationResult.lastLocation
                location?.let {
                    handleNewLocation(it)
                    checkAlertStatus()
                }
            }
        }
    }

    private fun startFusedLocationUpdates() {
        try {
            // Request location updates
            fusedLocationClient!!.requestLocationUpdates(
                locationRequest!!,
                locationCallback!!,
                Looper.getMainLooper()
            )
        } catch (e: SecurityException) {
        }
    }

    /** System Location fallback **/

    private fun startSystemLocationUpdates() {
        // Read once per start; a provider enabled later is not picked up until the service is
        // started again.
        val gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        if (!gpsEnabled && !networkEnabled) {
            Log.e("CampusManagement", "Location services are disabled (GPS or Network provider not enabled)")
            return
        }

        // Captured by the listener below, so each start has its own filter state. The last-known
        // fixes handled further down do not set it.
        var lastEmittedLocation: Location? = null  // keep last location in a var outside listener

        // A new start replaces the listener of the previous one, which stopLocationUpdates could
        // no longer reach.
        locationListener?.let { locationManager!!.removeUpdates(it) }

        // One listener is registered with both providers, so GPS and network fixes are compared
        // against each other through isBetterLocation.
        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                Log.e("CampusManagement", location.toString())
                // Only fixes that pass isBetterLocation reach the socket and the status poll, and
                // only those become the new reference.
                if (isBetterLocation(location, lastEmittedLocation)) {
                    handleNewLocation(location)
                    checkAlertStatus()
                    lastEmittedLocation = location  // update last valid location
                }
            }

            @Deprecated("Deprecated in API 29")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }

        // Immediately get last known locations and handle them
        val lastKnownGps = locationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        val lastKnownNetwork = locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

        // The cached fixes skip the isBetterLocation filter, so up to two positions are sent
        // before any live update arrives.
        lastKnownGps?.also {
            handleNewLocation(it)
            checkAlertStatus()
        }
        lastKnownNetwork?.also {
            handleNewLocation(it)
            checkAlertStatus()
        }

        val mainLooper = Looper.getMainLooper()

        try {
            if (gpsEnabled) {
                locationManager!!.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    LOCATION_UPDATE_INTERVAL,
                    MIN_UPDATE_DISTANCE,
                    locationListener!!,
                    mainLooper
                )
            }

            if (networkEnabled) {
                locationManager!!.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    LOCATION_UPDATE_INTERVAL,
                    MIN_UPDATE_DISTANCE,
                    locationListener!!,
                    mainLooper
                )
            }

        } catch (e: SecurityException) {
            Log.e("CampusManagement", "Permission error in service: ${e.message}")
            // Permission was checked in onStartCommand, but it can be revoked in between. Stopping
            // here avoids running a foreground service with no location source.
            stopSelf()
        }
    }

    /**
     * Called both from handleAlertResponse and again from onDestroy after its stopSelf, so removal
     * can happen twice for one stop.
     */
    private fun stopLocationUpdates() {
        if (isGooglePlayServicesAvailable()) {
            // Safe from null only because onCreate created the client and callback whenever this
            // same check succeeded.
            fusedLocationClient!!.removeLocationUpdates(locationCallback!!)
        } else {
            // The listener is only set once system updates were started
            locationListener?.let {
                locationManager!!.removeUpdates(it)
            }
        }
    }

    /** Handle new location */

    internal fun handleNewLocation(location: Location) {
        // One timestamp string serves both the log and the DTO, so the sent time matches the
        // logged one.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val date = sdf.format(Date())
        Log.d(
            "CampusManagement",
            "Location changed: lat=${location.latitude}, lon=${location.longitude} at $date + lastUpdated: $lastUpdated  TASK_FREQUENCY: ${Config.BACKGROUND_TASK_FREQUENCY}"
        )
        // Written on every fix, whether or not an SOS exists, so other code reading Config always
        // sees the newest position.
        Config.GPS_LAT = location.latitude
        Config.GPS_LONG = location.longitude
        val current = System.currentTimeMillis()
        // The check and the write of lastRun happen inside the coroutine, so two fixes close
        // together can both pass before either updates it.
        CoroutineScope(Dispatchers.IO).launch {
            val sos = sosRepository.getSos()
            // There is one second of slack. With a 60000 ms frequency and lastRun at 100000, a fix
            // at 159000 is emitted, since 99000 + 60000 <= 159000.
            if (sos!=null && ((lastRun-1000)+Config.BACKGROUND_TASK_FREQUENCY)<=current){
                lastRun = current
                socketClient.emitEvent(
                    "alert.sos.location",
                    MoshiWrapper().toJson(
                        SosLocationDto::class.java,
                        SosLocationDto(
                            sos.sosId,
                            location.latitude,
                            location.longitude,
                            date
                        )
                    )
                )
            }
        }
    }

    /**
     * calling only at location update. which will check only every 3 minutes
     */
    internal fun checkAlertStatus() {
        // Runs on serviceScope, so onDestroy cancels any poll still in flight. The try/catch only
        // logs failures, and lastStatusChecked keeps its new value, so a failed poll is not
        // retried for three minutes.
        serviceScope.launch {
            try {
                val sos = sosRepository.getSos()
                if (sos != null && sos.isActive) {
                    val current = System.currentTimeMillis()
                    // Example: after a poll at 1000000, the next fix is allowed to poll once
                    // current reaches 1179000, so polls can come one second early.
                    if ((lastStatusChecked - 1000) + STATUS_CHECK_INTERVAL <= current) {
                        lastStatusChecked = current
                        // The JWT is read from shared preferences on each poll, so a token stored
                        // after the service started is still used.
                        val token = "Bearer ${sharedPreference.getString("JWT")}"
                        val res =
                            locationRepository.getAlertStatus(
                                token,
                                sos.sosId,
                                "get_sos_alert"
                            )
                        handleAlertResponse(res)
                    }
                }
            } catch (e: Exception) {
                Log.e("MyForegroundService", "Error calling getAlertStatus: ${e.message}")
            }
        }
    }

    private fun handleAlertResponse(response: SosAlertResponse) {
        // Any other status, or a missing data field, leaves tracking running.
        if (response.data?.status == "Completed") {
            Log.d("CampusManagement", "Alert status is completed, stopping service")
            CoroutineScope(Dispatchers.IO).launch {
                sosRepository.deleteOne()
                ShareData.emitData(Event.StopAnimation)
            }
            // Cleared at once, on the calling coroutine, while the record deletion and event emit
            // run later on their own IO coroutine.
            sharedPreference.saveBoolean("FOREGROUND_STARTED", false)
            stopLocationUpdates()
            // Triggers onDestroy, which releases the wake lock and cancels serviceScope; the
            // socket is ended right after, in this same call.
            stopSelf()
            socketClient.end()
        }
    }

    /** Permissions & notification **/

    private fun checkLocationPermission(): Boolean {
        val fine = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val coarse = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        return (fine == PackageManager.PERMISSION_GRANTED
                || coarse == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Channels need Android O or later. Creating one with an existing id only updates its name and
     * description, so calling this on every start is harmless.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Campus Location Service Channel",
                NotificationManager.IMPORTANCE_HIGH
            ).apply { description = "Channel for location service notifications" }

            val nm = getSystemService(NotificationManager::class.java)
            nm.createNotificationChannel(channel)
        }
    }

    /**
     * Only ConnectionResult.SUCCESS counts. Any other result, such as missing, disabled or needing
     * an update, sends the service to the LocationManager fallback.
     */
    private fun isGooglePlayServicesAvailable(): Boolean {
        val api = GoogleApiAvailability.getInstance()
        return api.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    }

}
