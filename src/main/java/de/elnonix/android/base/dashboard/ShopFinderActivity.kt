/*
 * Runs a shop finder screen that shows shops as map markers, lets the user search by text or by
 * their own location, and opens a details panel when a marker's info window is tapped. Location
 * flows from the permission check through fetchLastLocation to moveToLocation, which places the
 * user marker and asks the view model for nearby shops. Search and nearby results come back
 * through LiveData observers into showShops, which replaces the shop markers and zooms the camera
 * to fit them. The map must be ready before any location or marker work, so those steps start only
 * in onMapReady.
 */
package de.elnonix.android.base.dashboard

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.ColorRes
import de.elnonix.android.base.DrawableRes
import de.elnonix.android.base.ImageResIds
import de.elnonix.android.base.R
import de.elnonix.android.base.ShopSearchViewModel
import de.elnonix.android.base.ViewResIds
import de.elnonix.android.base.analytics.AnalyticsTracker
import de.elnonix.android.base.binding.SearchDashboardBinding
import de.elnonix.android.base.model.Shop
import de.elnonix.android.base.util.DialogHelper
import de.elnonix.android.base.util.germanWeekdayName
import de.elnonix.android.base.util.insertColonAfterPrefix
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShopFinderActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * Clears the search field and searches shops for the submitted query
     */
    private val searchListener = object : SearchView.OnQueryTextListener {
        // The query is cleared from the field before searching, but the submitted text is already
        // held in query. Returning false lets the SearchView still run its default submit
        // handling.
        override fun onQueryTextSubmit(query: String): Boolean {
            with(binding.searchView) {
                setQuery("", false)
                clearFocus()
            }

            appComponent.search(query)
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
            return false
        }
    }
    /**
     * Holds the LatLng-to-shop map that both the info windows and showShopDetails read.
     */
    private val infoWindowAdapter = MarkerInfoAdapter(this)
    /**
     * Markers for the next camera fit, the user marker included; zoomToMarkers empties it after
     * each fit.
     */
    private val shopMarkers = mutableListOf<Marker>()
    /**
     * Only the shop markers now on the map, kept so the next result set can remove them while the
     * user marker stays.
     */
    private val displayedShopMarkers = mutableListOf<Marker>()
    private var userMarker: Marker? = null
    override val appComponent: ShopSearchViewModel by viewModel()
    private val tracker: AnalyticsTracker by inject()

    private lateinit var googleMap: GoogleMap
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var binding: SearchDashboardBinding
    private var lastLocation: Location? = null
    private lateinit var mapFragment: SupportMapFragment
    private lateinit var listFragment: Fragment
    /**
     * The user's position, used to ignore taps on the user marker.
     */
    private var currentLatLng: LatLng? = null
    private var locationPermissionGranted: Boolean = false
    /**
     * Remembered so its info window can be closed when the search field gains focus.
     */
    private var selectedMarker: Marker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_finder)
        binding.run {
            setLifecycleOwner(this@ShopFinderActivity)
            setViewModel(this@ShopFinderActivity)
            searchView.setOnQueryTextListener(searchListener)
        }
        // The map is set up asynchronously; onMapReady is the callback, and all map-dependent
        // setup waits for it.
        mapFragment = (supportFragmentManager.findFragmentById(ViewResIds.map) as SupportMapFragment)
        mapFragment.getMapAsync(this)

        // Created here but only added to the container the first time swapFragments switches to
        // the list.
        listFragment = ShopFinderFragment()

        binding.searchView.findViewById<View>(androidx.appcompat.R.id.search_plate).apply {
            setBackgroundColor(ContextCompat.getColor(this@ShopFinderActivity, ColorRes.searchBackground))
        }
        // Focusing the search field hides the details panel and any open info window, so they
        // don't cover the keyboard or results.
        binding.searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                onCloseClicked(binding.root)
                selectedMarker?.hideInfoWindow()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        tracker.logScreenView("Händlersuche", "Händlersuche")
        // Keeps the field from starting focused, which through the focus listener would also hide
        // the details panel.
        binding.searchView.clearFocus()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        with(binding.searchView) {
            clearFocus()
        }
        with(googleMap) {
            setInfoWindowAdapter(infoWindowAdapter)
            // Returning true consumes the tap, so the map doesn't run its default camera move or
            // info window. Taps on the user marker at currentLatLng show nothing.
            setOnMarkerClickListener {
                if (it.position != currentLatLng) {
                    selectedMarker = it
                    it.showInfoWindow()
                }
                true
            }
            setOnMapClickListener {
                binding.searchView.clearFocus()
            }
            setOnInfoWindowClickListener {
                it.hideInfoWindow()
                showShopDetails(it.position)
            }
            setOnCameraMoveListener {
                binding.searchView.clearFocus()
            }
        }

        // The location client is created only once the map exists, because moveToLocation adds
        // markers to googleMap.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        requestLocation()
        observeViewModel()
    }

    /**
     * Asks for the location permission and shows the user's location
     */
    fun onGpsClick(v: View) {
        // fusedLocationClient is set in onMapReady, so a tap before the map is ready does nothing.
        if (!::fusedLocationClient.isInitialized) return
        requestLocation()
    }

    fun onBack(v: View) {
        onBackPressed()
    }

    /**
     * Hides the shop details panel
     */
    fun onCloseClicked(v: View) {
        binding.rootLayout.setVisibility(View.GONE)
    }

    fun swapFragments(view: View) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // When the list is showing, one transaction swaps back to the map and restores the primary
        // button. Otherwise the details panel is closed and the map is hidden.
        if (listFragment.isVisible) {
            with(fragmentTransaction) {
                hide(listFragment)
                show(mapFragment)
            }
            binding.fabSecondary.setImageResource(DrawableRes.listIcon)
            binding.fabPrimary.show()
        } else {
            onCloseClicked(binding.root)
            binding.fabPrimary.hide()
            binding.fabSecondary.setImageResource(DrawableRes.mapIcon)
            fragmentTransaction.hide(mapFragment)
            // On first use the list isn't added yet, so a separate transaction adds it. The outer
            // transaction then commits just the map hide.
            if (listFragment.isAdded) {
                fragmentTransaction.show(listFragment)
            } else {
                with(supportFragmentManager.beginTransaction()) {
                    add(ViewResIds.listContainer, listFragment)
                    commit()
                }
            }
        }
        fragmentTransaction.commit()
    }

    private fun observeViewModel() {
        // Search results go through onShopsLoaded, which drops empty ones. Nearby results go
        // straight to showShops.
        appComponent.searchResults.observe(this) {
            onShopsLoaded(it)
        }
        appComponent.nearbyResults.observe(this) {
            showShops(it)
        }
    }

    private fun onShopsLoaded(shops: List<Shop>?) {
        // A null or empty search result keeps the current markers and camera as they are.
        if (shops.isNullOrEmpty().not()) {
            showShops(shops)
        }
    }

    /**
     * Display the shop locations on google maps
     */
    private fun showShops(shops: List<Shop>?) {
        // With an empty list no markers change, but zoomToMarkers still runs, for example to fit a
        // user marker just added by moveToLocation.
        if (shops != null && shops.isNotEmpty()) {
            val locationShopMap = mutableMapOf<LatLng, Shop?>()
            // Removes the previous result set from the map before drawing the new one.
            displayedShopMarkers.forEach { it.remove() }
            displayedShopMarkers.clear()
            shops.forEach { shop ->
                val latLng = LatLng(shop.latitude.toDouble(), shop.longitude.toDouble())
                val marker = googleMap.addMarker(
                    MarkerOptions().position(latLng).title(shop.name).snippet(shop.street)
                )
                shopMarkers.add(marker)
                displayedShopMarkers.add(marker)
                // Shops are keyed by position, so two shops at the same coordinates leave only the
                // later one reachable from either marker.
                locationShopMap[latLng] = shop
            }
            infoWindowAdapter.markerPrices = locationShopMap
        }
        zoomToMarkers()
    }

    private fun moveToLocation(lastLocation: Location) {
        val latLng = with(lastLocation) { LatLng(latitude, longitude) }
        currentLatLng = latLng
        // The old user marker is removed from the map and from the fit list, so only the current
        // position counts in the next zoom.
        userMarker?.let {
            it.remove()
            shopMarkers.remove(it)
        }
        val marker = googleMap.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.defaultMarker(90.0f))
        )
        shopMarkers.add(marker)
        userMarker = marker
        // Coordinates go out as strings. The reply arrives through nearbyResults, and showShops
        // then fits the user marker together with the nearby shops.
        appComponent.loadNearbyShops(
            lastLocation.latitude.toString(),
            lastLocation.longitude.toString()
        )
    }

    private fun zoomToMarkers() {
        val builder = LatLngBounds.Builder()
        // LatLngBounds.Builder.build throws when no point was included, so an empty list returns
        // first.
        if (shopMarkers.isEmpty()) return
        for (marker in shopMarkers) {
            builder.include(marker.position)
        }
        val padding = resources.getDimension(ImageResIds.mapPadding).toInt()
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding)
        // Cleared after building the bounds, so each fit covers only markers added since the last
        // one. With the user marker plus two shops, the camera frames all three.
        shopMarkers.clear()
        googleMap.animateCamera(cameraUpdate)
    }

    /**
     * Show details of the shop when user clicks on the info window of its marker
     */
    private fun showShopDetails(position: LatLng) {
        // The lookup is by the tapped marker's position. If nothing matches, both lines stay empty
        // while the name, phone and address views keep their previous text.
        val shop: Shop? = infoWindowAdapter.markerPrices[position]
        var priceLine = ""
        var openingHoursLine = ""
        shop?.let {
            // Each time range gets one line in priceLine, and each day gets its name plus one
            // newline per range in openingHoursLine, so the two views line up row by row. Example:
            // day A with two ranges and last day B with one gives "A\n\nB" beside "a1\na2\nb1".
            shop.openingHours.forEachIndexed { i, element ->
                var weekString = ""

                element.details.forEachIndexed { j, priceElement ->
                    val first = priceElement.from.insertColonAfterPrefix()
                    val second = priceElement.until.insertColonAfterPrefix()
                    val newString = "$first - $second"

                    priceLine += newString

                    // Only the very last range of the last day has no trailing newline.
                    if (i != shop.openingHours.lastIndex || j != element.details.lastIndex) {
                        weekString += "\n"
                        priceLine += "\n"
                    }
                }

                // A day with no ranges still takes one row, left blank in the price column, unless
                // it is the last day.
                if (element.details.isEmpty() && i != shop.openingHours.lastIndex) {
                    weekString += "\n"
                    priceLine += "\n"
                }

                val day = element.dayOfTheWeek.germanWeekdayName()
                openingHoursLine += "$day$weekString"
            }

            with(binding) {
                hintText.text = shop.phone

                statusText.text = shop.name

                titleText.text =
                    "${shop.street} ${shop.houseNumber}\n${shop.postalCode} ${shop.city}"
            }
        }

        // The click reads the text shown at tap time, so it dials whatever phone number the panel
        // currently displays.
        binding.hintText.setOnClickListener {
            dialNumber((it as AppCompatTextView).text.toString())
        }
        binding.subtitleText.text = openingHoursLine
        binding.priceText.text = priceLine
        binding.rootLayout.visibility = View.VISIBLE
    }

    private fun requestLocation() {
        checkLocationPermission()
    }

    private fun updateMyLocation() {
        try {
            // Turning on the my-location layer without permission throws SecurityException, which
            // the catch below logs.
            if (locationPermissionGranted) {
                googleMap.isMyLocationEnabled = true
                googleMap.uiSettings?.isMyLocationButtonEnabled = true
            } else {
                googleMap.isMyLocationEnabled = false
                googleMap.uiSettings?.isMyLocationButtonEnabled = false
                lastLocation = null
                // Without permission the stored location is dropped and permission is asked for
                // again.
                checkLocationPermission()
            }
        } catch (e: SecurityException) {
            Log.e("Exception: %s", e.message, e)
        }
    }

    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        try {
            if (locationPermissionGranted) {
                val lastLocationTask: Task<Location> = fusedLocationClient.lastLocation
                // The listener is tied to this activity's lifecycle. lastLocation can be null when
                // the device has no cached fix, and then the map doesn't move.
                lastLocationTask.addOnCompleteListener(this) {
                    if (it.isSuccessful) {
                        lastLocation = it.result
                        if (lastLocation != null) {
                            it.result?.let { location -> moveToLocation(location) }
                        }
                    } else {
                        // A failed location task disables the my-location button.
                        googleMap.uiSettings?.isMyLocationButtonEnabled = false
                    }
                }
            }
        } catch (e: SecurityException) {
            showMessage(getString(R.string.shopfinder_error_permission))
        }
    }

    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // This path fetches the location but leaves the my-location layer unchanged; only the
            // permission-result path calls updateMyLocation.
            locationPermissionGranted = true
            fetchLastLocation()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // && binds tighter than ||, so a granted coarse permission alone enters this branch
        // whatever the request code.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                this,
                ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationPermissionGranted = true
            updateMyLocation()
            fetchLastLocation()
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                ACCESS_COARSE_LOCATION
            )
        ) {
            showMessage(getString(R.string.shopfinder_error_permission))
        } else {
            DialogHelper.showConfirmDialog(
                binding.root, "",
                getString(R.string.shopfinder_requestpermission),
                getString(R.string.shopfinder_requestpermission_tryagain),
                getString(R.string.shopfinder_requestpermission_cancel),
                { boolean ->
                    if (boolean) {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(
                                android.Manifest.permission.ACCESS_FINE_LOCATION,
                                ACCESS_COARSE_LOCATION
                            ), LOCATION_PERMISSION_REQUEST_CODE
                        )
                    } else {
                        showMessage(getString(R.string.shopfinder_error_permission))
                    }
                }
            )
        }
    }

    companion object {
        /**
         * Matches the permission result to the request made here and from the retry dialog.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 100
    }

    interface OnShopSearchListener {
        fun onTextChange(text: String)

        fun onClose()
    }
}
