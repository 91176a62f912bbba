package com.jalrador.sdk.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.sendBlocking
import kotlinx.coroutines.launch

/*
    Headless Fragment that requests the camera permission and reports the outcome over a channel.
    It is managed by the Manager class, so callers don't need a reference to the FragmentManager.

    The Fragment is retained across configuration changes, and the Manager swaps a new channel in
    each time it hands the Fragment out.
 */
internal class CameraPermissionFragment : Fragment() {
    /*
        Reassigned by Manager.get() each time the Fragment is handed out.
     */
    private var channel: Channel<Permission>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keep the same instance across configuration changes.
        retainInstance = true
    }

    /**
     * The channel is normally assigned here. Manager.get() sets it after an asynchronous
     * commit, which runs before the Fragment attaches; a Fragment restored by the FragmentManager
     * may attach before that.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        /*
            Attaching kicks off the worker pipeline, which then asks for the permission.
         */
        channel?.sendBlocking(Permission.Attached)
    }

    /*
        Exposes the permission events to the worker.
     */
    fun channel(): ReceiveChannel<Permission> {
        return channel!!
    }

    suspend fun request() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            /*
                Already granted: post the event asynchronously.
             */
            CoroutineScope(Dispatchers.Default).launch {
                channel!!.send(Permission.Granted)
            }
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_CAMERA)
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        // Results for other request codes go to the superclass untouched.
        when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                // An interrupted request yields empty results, which does not count as a grant.
                if (grantResults.isNotEmpty() && grantResults.all { result ->
                    result == PackageManager.PERMISSION_GRANTED
                }) {
                    channel?.sendBlocking(Permission.Granted)
                } else {
                    channel?.sendBlocking(Permission.Denied)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    class Manager(private val fragmentManager: FragmentManager) {
        fun get(): CameraPermissionFragment {
            // The tag lookup finds the retained instance, so repeated calls never add a second
            // Fragment.
            var fragment = fragmentManager.findFragmentByTag("CameraPermissionFragment") as CameraPermissionFragment?
            if (fragment == null) {
                fragment = CameraPermissionFragment()
                fragmentManager.beginTransaction()
                        .add(fragment, "CameraPermissionFragment")
                        .commit()
            }
            // Each call gets a fresh channel. Events sent on a previous one are not seen by the
            // new receiver.
            fragment.channel = Channel()
            return fragment
        }

        fun remove(fragment: Fragment) {
            fragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    sealed class Permission {
        object Attached: Permission()
        object Granted : Permission()
        object Denied : Permission()
    }

    companion object {
        private const val REQUEST_CODE_CAMERA = 8081
    }
}
