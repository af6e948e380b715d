package pl.com.zalverio.go.fragments.place.compare

// the fragment initialization parameters

const val ARG_CAMERA_ID: String = "cameraId"
const val ARG_CAMERA_NAME: String = "cameraName"

/**
 * Bundle keys that callers and this fragment must share.
 */
const val ARG_PLACE = "place"
const val ARG_CAMERA = "camera"
