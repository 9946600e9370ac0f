package com.zentalix.blizzard.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zentalix.blizzard.R
import com.zentalix.blizzard.data.repository.AuthRepository
import com.zentalix.blizzard.databinding.ActivityMainBinding
import com.zentalix.blizzard.ui.auth.LoginActivity
import com.zentalix.blizzard.ui.clients.ClientsFragment
import com.zentalix.blizzard.ui.export.ExportFragment
import com.zentalix.blizzard.ui.jobs.JobsFragment
import com.zentalix.blizzard.ui.map.MapFragment
import com.zentalix.blizzard.ui.messages.MessagesFragment
import com.zentalix.blizzard.ui.routes.RoutesFragment
import com.zentalix.blizzard.ui.servicerequests.ServiceRequestsFragment
import com.zentalix.blizzard.ui.supplies.SuppliesFragment
import com.zentalix.blizzard.ui.users.UsersFragment
import com.zentalix.blizzard.util.NetworkStateMonitor
import com.zentalix.blizzard.util.SessionManager
import com.zentalix.blizzard.util.SyncManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var syncManager: SyncManager

    @Inject
    lateinit var networkStateMonitor: NetworkStateMonitor

    @Inject
    lateinit var messagesRepository: com.zentalix.blizzard.data.repository.MessagesRepository


    /**
     * All menu item fields stay null until onCreateOptionsMenu runs, so every use goes through ?.
     * and is skipped before the menu exists.
     */
    private var searchMenuItem: MenuItem? = null
    private var filterMenuItem: MenuItem? = null
    private var syncMenuItem: MenuItem? = null


    private var userMenuItem: MenuItem? = null


    private var messagesMenuItem: MenuItem? = null
    private var serviceRequestsMenuItem: MenuItem? = null
    private var suppliesMenuItem: MenuItem? = null

    // The last counts the badge flow gave, put on each menu that is built after them.
    private var notificationCounts: com.zentalix.blizzard.data.model.NotificationCounts? = null

    // Store current handler to properly clean up
    private var currentHandler: ToolbarActionHandler? = null
    private var currentSearchView: androidx.appcompat.widget.SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check authentication status
        val isLoggedIn = authRepository.isLoggedIn()
        android.util.Log.d("MainActivity", "onCreate - isLoggedIn: $isLoggedIn")

        // Everything below needs a logged-in user, so the check comes before the layout is
        // inflated. On the early return, binding stays uninitialised and nothing else in this
        // class may touch it.
        if (!isLoggedIn) {
            android.util.Log.d("MainActivity", "User not logged in, navigating to LoginActivity")
            navigateToLogin()
            return
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupBottomNavigation()
        observeNetworkState()
        setupNotificationBadges()

        // Load initial fragment
        if (savedInstanceState == null) {
            loadFragment(ClientsFragment())
        }

    }

    override fun onResume() {
        super.onResume()
    }

    private fun navigateToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // Clearing the task removes this activity from the back stack, so Back from the login
        // screen cannot return to it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        // Hide the activity title
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)

        // Get menu items. A rebuilt menu has a fresh, enabled sync item: a sync still running
        // keeps it disabled.
        val syncing = syncMenuItem?.isEnabled == false
        syncMenuItem = menu.findItem(R.id.action_sync)
        syncMenuItem?.isEnabled = !syncing
        filterMenuItem = menu.findItem(R.id.action_filter)
        searchMenuItem = menu.findItem(R.id.action_search)

        userMenuItem = menu.findItem(R.id.action_user)


        messagesMenuItem = menu.findItem(R.id.action_messages)
        serviceRequestsMenuItem = menu.findItem(R.id.action_service_requests)
        suppliesMenuItem = menu.findItem(R.id.action_supplies)
        // The new items have the plain titles: the last counts go on them again.
        notificationCounts?.let { updateNotificationBadges(it) }

        // Initially hide filter and search (will be shown by fragments)
        filterMenuItem?.isVisible = false
        // Filter and search become visible only when a fragment registers a handler.
        searchMenuItem?.isVisible = false

        // Setup user menu based on user role
        setupUserMenu()

        // Update sync icon based on network state
        updateSyncIcon()

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_sync -> {
                handleSyncClick()
                true
            }

            R.id.action_filter -> {
                // Forward to current fragment's handler
                currentHandler?.onFilterClick()
                true
            }

            R.id.action_search -> {
                // Forward to current fragment's handler
                currentHandler?.onSearchClick()
                true
            }

            R.id.action_messages -> {
                loadFragment(MessagesFragment())
                true
            }

            R.id.action_service_requests -> {
                loadFragment(ServiceRequestsFragment())
                true
            }

            R.id.action_supplies -> {
                loadFragment(SuppliesFragment())
                true
            }

            R.id.action_user -> {
                // Show popup menu for user actions
                showUserMenu(item)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Register handler for current fragment
     */
    fun setToolbarHandler(handler: ToolbarActionHandler?) {
        // Store the handler
        currentHandler = handler

        // Update search view if fragment has one
        currentSearchView = handler?.getSearchView()

        // Show filter and search only while a handler is registered
        filterMenuItem?.isVisible = handler != null
        // These items may be stale or still null. The posted invalidateOptionsMenu makes
        // onPrepareOptionsMenu apply the same visibility to the live menu.
        searchMenuItem?.isVisible = handler != null

        // Invalidate options menu to force re-creation
        binding.toolbar.post {
            invalidateOptionsMenu()
        }
    }


    /**
     * currentHandler is the single source for filter and search visibility. Items are looked up
     * again because the menu may have been rebuilt since onCreateOptionsMenu stored them.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // This is called before the menu is shown
        // Trust our handler tracking - just check if handler exists
        val shouldShowSearch = currentHandler != null

        // Re-find menu items to ensure we have the latest references
        filterMenuItem = menu.findItem(R.id.action_filter)
        searchMenuItem = menu.findItem(R.id.action_search)

        // Explicitly set visibility on the actual menu items
        filterMenuItem?.isVisible = shouldShowSearch
        searchMenuItem?.isVisible = shouldShowSearch

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Setup user menu based on user role
     */
    private fun setupUserMenu() {
        val user = sessionManager.getCurrentUser()
        val isSuperAdmin = sessionManager.isSuperAdmin()
        val isAdmin = user?.role == "admin"

        // User menu will be populated when clicked (using PopupMenu)
    }

    /**
     * Show user management menu with role-based options
     */
    private fun showUserMenu(anchor: MenuItem) {
        // Use PopupMenu anchored to toolbar
        val toolbar = binding.toolbar
        // Only an item shown as an action in the toolbar has a view with this id. If it has no
        // view, for example when it sits in the overflow, no popup is shown.
        val anchorView = toolbar.findViewById<android.view.View>(anchor.itemId) ?: return

        val popup = android.widget.PopupMenu(this, anchorView)
        popup.menuInflater.inflate(R.menu.user_menu, popup.menu)

        val user = sessionManager.getCurrentUser()
        val isSuperAdmin = sessionManager.isSuperAdmin()
        // Super admins count as admins here, so they get export data as well as user management.
        // Logout is visible for every role.
        val isAdmin = user?.role == "admin" || isSuperAdmin

        // Show/hide menu items based on role
        popup.menu.findItem(R.id.action_manage_users)?.isVisible = isSuperAdmin
        popup.menu.findItem(R.id.action_export_data)?.isVisible = isAdmin

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_manage_users -> {
                    loadFragment(UsersFragment())
                    true
                }

                R.id.action_export_data -> {
                    handleExportData()
                    true
                }

                R.id.action_logout -> {

                    handleLogout()
                    true
                }

                else -> false
            }
        }

        popup.show()
    }

    /**
     * Handle export data action
     */
    private fun handleExportData() {
        // Navigate to export fragment
        loadFragment(ExportFragment())
    }

    /**
     * Handle logout action
     */
    private fun handleLogout() {
        lifecycleScope.launch {
            // The logout call finishes before navigation, so the login screen never opens while
            // the session is still being cleared.
            authRepository.logout()
            navigateToLogin()
        }
    }


    /**
     * Handle sync button click
     */
    private fun handleSyncClick() {
        // Check network state before attempting sync
        if (!networkStateMonitor.isCurrentlyOnline()) {
            // Re-check network state in case it changed
            networkStateMonitor.checkInitialState()

            // If still offline, show message and return
            if (!networkStateMonitor.isCurrentlyOnline()) {
                // Offline is checked twice: a cached offline state is refreshed once before the
                // sync is refused.
                android.widget.Toast.makeText(
                    this,
                    "No internet connection",
                    android.widget.Toast.LENGTH_SHORT
                ).show()
                return
            }
        }

        // Disable menu item while syncing
        syncMenuItem?.isEnabled = false
        // Disabling the item blocks a second concurrent sync. An alpha of 128 out of 255 draws the
        // icon at about half opacity.
        syncMenuItem?.icon?.alpha = 128  // Make icon semi-transparent

        // lifecycleScope cancels this sync when the activity is destroyed, so the re-enable and
        // the toast below only run while it is alive.
        lifecycleScope.launch {
            val result = syncManager.syncAll(true)

            // Re-enable menu item
            syncMenuItem?.isEnabled = true
            syncMenuItem?.icon?.alpha = 255

            // Show sync result
            if (result.success) {
                android.widget.Toast.makeText(
                    this@MainActivity,
                    result.message,
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            } else {
                // Failure messages stay on screen longer than success messages.
                android.widget.Toast.makeText(
                    this@MainActivity,
                    result.message,
                    android.widget.Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Observe network state changes and update sync icon
     */
    private fun observeNetworkState() {
        // The observer is bound to this activity's lifecycle and only updates the icon while the
        // activity is started. Before the menu exists it does nothing.
        networkStateMonitor.isOnline().observe(this) {
            updateSyncIcon()
        }
    }

    /**
     * Update sync icon based on network state
     */
    private fun updateSyncIcon() {
        syncMenuItem?.let { menuItem ->
            if (networkStateMonitor.isCurrentlyOnline()) {
                // Online - show normal sync icon
                menuItem.setIcon(R.drawable.ic_sync)
                // Full alpha is set again here because handleSyncClick leaves the icon at 128
                // while it syncs.
                menuItem.icon?.alpha = 255
            } else {
                // Offline - show offline sync icon
                menuItem.setIcon(R.drawable.ic_sync_offline)
                menuItem.icon?.alpha = 255
            }
        }
    }

    private fun setupBottomNavigation() {
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_clients -> {
                    loadFragment(ClientsFragment())
                    true
                }

                R.id.nav_jobs -> {
                    loadFragment(JobsFragment())
                    true
                }

                R.id.nav_map -> {
                    loadFragment(MapFragment())
                    true
                }

                R.id.nav_routes -> {
                    loadFragment(RoutesFragment())
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Setup notification badges that update automatically when data changes
     */
    private fun setupNotificationBadges() {
        lifecycleScope.launch {
            // launchIn(this) starts a child of lifecycleScope, so counts keep being collected
            // until the activity is destroyed, including while it is stopped.
            messagesRepository.getNotificationCountsFlow()
                .onEach { counts ->
                    updateNotificationBadges(counts)
                }
                .launchIn(this)
        }
    }

    /**
     * Update notification badge UI based on counts
     */
    fun updateNotificationBadges(
        counts: com.zentalix.blizzard.data.model.NotificationCounts
    ) {
        notificationCounts = counts
        // Update messages badge
        val messagesBadgeText = if (counts.newMessages > 0) {
            // Counts above 99 are capped in the text. For example, 5 becomes "Messages (5)", 150
            // becomes "Messages (99+)", and 0 or less becomes just "Messages".
            val displayCount = if (counts.newMessages > 99) "99+" else counts.newMessages.toString()
            "Messages ($displayCount)"
        } else {
            "Messages"
        }
        // Counts that arrive before the menu is created are applied by onCreateOptionsMenu, which
        // also applies them again to each rebuilt menu.
        messagesMenuItem?.title = messagesBadgeText
        
        // Update service requests badge
        val serviceRequestsBadgeText = if (counts.pendingServiceRequests > 0) {
            val displayCount = if (counts.pendingServiceRequests > 99) "99+" else counts.pendingServiceRequests.toString()
            "Service Requests ($displayCount)"
        } else {
            "Service Requests"
        }
        serviceRequestsMenuItem?.title = serviceRequestsBadgeText
    }


    /**
     * The old handler is cleared first so filter and search stay hidden until the new fragment
     * registers its own handler through setToolbarHandler.
     */
    private fun loadFragment(fragment: Fragment) {
        // Clear old handler
        setToolbarHandler(null)

        // commit() is asynchronous, so the new fragment is not attached when this returns.
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .commit()

        // Invalidate menu after fragment replacement to ensure correct state
        binding.toolbar.post {
            // Posting defers the menu rebuild to a later main-thread pass, so onPrepareOptionsMenu
            // reads whatever handler is current at that point.
            invalidateOptionsMenu()
        }
    }
}
