// Stand-in for Firebase In-App Messaging Display's FiamAnimator (firebase-inappmessaging-display, not served): one of the display's injected singletons, made by its provider with no arguments.
package app.fiam

class FiamViewHolder
