/*
 * Shows cameras in a RecyclerView in order of Bluetooth discovery time and lets the user select at
 * most one, matched by Bluetooth address. swapData replaces the list, sorts it and clears the
 * selection if that camera is no longer present. The inner ViewHolder shares the adapter's data
 * and selectedCamera: it reads the selection when binding and toggles it on click. Every selection
 * change is reported to cameraSelectionListener, and both the old and new rows are then redrawn.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calredor.pairing.CalreDorCamera
import com.calredor.sampleapp.R

class CameraListAdapter(var cameraSelectionListener: CameraSelectionListener)
  : RecyclerView.Adapter<CameraListAdapter.ViewHolder>() {

  /**
   * Compared only by bluetoothAddress, so the selection carries over when swapData supplies new
   * camera objects.
   */
  private var selectedCamera: CalreDorCamera? = null

  private var data: ArrayList<CalreDorCamera> = arrayListOf()

  fun swapData(newData: List<CalreDorCamera>) {
    data.clear()
    data.addAll(newData)

    sortCameraList(data)
    // Runs after the new data is in place; with nothing selected it compares addresses against
    // null, so the listener can receive onCameraUnselected(null).
    removeSelectedCameraIfNotAvailable()

    notifyDataSetChanged()
  }

  private fun removeSelectedCameraIfNotAvailable() {
    var selectedCameraFound = false

    for (camera in data) {
      if (camera.bluetoothAddress == selectedCamera?.bluetoothAddress) {
        selectedCameraFound = true
        break
      }
    }

    if (!selectedCameraFound) {
      cameraSelectionListener.onCameraUnselected(selectedCamera)
      selectedCamera = null
    }
  }

  private fun sortCameraList(cameras: ArrayList<CalreDorCamera>) {
    // Ascending by discovery time: times 400 and 1000 give -600, so the camera found at 400 comes
    // first.
    cameras.sortWith(Comparator { camera1, camera2 ->
      (camera1.bluetoothDiscoveryTime - camera2.bluetoothDiscoveryTime).toInt()
    })
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.bluetooth_camera_list_single_item, parent, false)

    return ViewHolder(view, cameraSelectionListener)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val camera = data[position]

    holder.bind(camera, position)
  }

  override fun getItemCount(): Int {
    return data.size
  }

  inner class ViewHolder(itemView: View, private val cameraSelectionListener: CameraSelectionListener) : RecyclerView.ViewHolder(itemView)  {
    private var tvCameraName: TextView = itemView.findViewById(R.id.tvCameraName)
    private var tvCameraAddress: TextView = itemView.findViewById(R.id.tvCameraAddress)
    private var ivCameraChecked = itemView.findViewById<ImageView>(R.id.ivCameraChecked)
    private var llCameraListItem = itemView.findViewById<LinearLayout>(R.id.llCameraListItem)

    fun bind(camera: CalreDorCamera, position: Int) {
      tvCameraName.text = camera.name
      tvCameraAddress.text = camera.bluetoothAddress

      // The check icon reflects the shared selection, so every visible row must be rebound when it
      // changes.
      if (camera.bluetoothAddress == selectedCamera?.bluetoothAddress) {
        ivCameraChecked.setBackgroundResource(R.drawable.ic_check_on)
      } else {
        ivCameraChecked.setBackgroundResource(R.drawable.ic_check_off)
      }

      llCameraListItem.setOnClickListener {
        // Read before the selection changes, because afterwards the getter would return the
        // clicked row instead of the old one.
        val previouslySelectedPosition = selectedCameraPosition

        // Clicking the selected row deselects it; clicking another row moves the selection there.
        if (selectedCamera != null) {
          if (selectedCamera?.bluetoothAddress != camera.bluetoothAddress) {
            selectedCamera = camera
            cameraSelectionListener.onCameraSelected(camera)
          } else {
            cameraSelectionListener.onCameraUnselected(selectedCamera)

            selectedCamera = null
          }
        } else {
          selectedCamera = camera
          cameraSelectionListener.onCameraSelected(camera)
        }

        notifyItemChanged(position)

        // -1 means no camera was selected before the click, so there is no old row to redraw.
        if (previouslySelectedPosition != -1) {
          notifyItemChanged(previouslySelectedPosition)
        }
      }
    }

    //************************************************************
    // region Helper Functions
    //************************************************************

    private val selectedCameraPosition: Int
      get() {
        if (selectedCamera == null) {
          return -1
        }

        // Linear scan returning the first row with a matching address, or -1 if the selected
        // camera is not in data.
        for (pos in 0 until data.size) {
          if (data[pos].bluetoothAddress == selectedCamera?.bluetoothAddress) {
            return pos
          }
        }

        return -1
      }

    //endregion
  }
}
