// Stand-in for Firebase Crashlytics' Settings (com.google.firebase.crashlytics.internal.settings; Crashlytics is not served): the fetched settings a continuation receives (TaskStep's then(result)).
package com.google.firebase.crashlytics.internal.settings

class Settings
