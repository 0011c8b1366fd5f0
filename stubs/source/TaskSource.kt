// Stand-in for Firebase Installations as Remote Config's realtime client reads it (firebase-installations behind firebase-config, not served): the installation id and its auth token, each as a Task.
package source

import com.google.android.gms.tasks.Task

interface TaskSource {
    fun idTask(): Task<String>

    fun tokenTask(): Task<String>
}
