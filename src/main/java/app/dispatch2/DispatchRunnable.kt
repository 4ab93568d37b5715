/*
 * A single Runnable that runs one of several unrelated deferred tasks, chosen by the integer kind.
 * run() casts target to the type that the chosen branch expects, so each kind must be paired with
 * a target of that type. Kind 1 builds emoji data from a fetched font and reports success or
 * failure to a callback under a shared lock. Kind 5 arms a timed wait for work, and kinds 9 to 13
 * and the default drive navigation controllers. Any kind outside 0 to 13, including negative
 * values, runs the tips branch.
 */
package app.dispatch2

import android.content.Context
import androidx.appcompat.widget.r1_2
import androidx.room.j_2
import androidx.work.impl.background.systemalarm.c_2
import cards.CardsNavigatorImpl
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import components.HostComponent
import emojimetadata.MetadataReader
import app.navigation3.AddFavouriteNavigatorImpl
import nu.NoArgFunction
import java.nio.MappedByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import logging.Logger
import onboarding2.OnboardingFlowCoordinatorImpl
import profile.UserNavigatorHolder
import scheduling.TaskHolder
import tips.TipsNavigatorImpl
import tracing.TraceHelper
import typeface.FontFileUtil
import typeface.TypefaceFactory
import worktimer.WorkTimer

// Runs one of several actions on the target, selected by kind.
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as NoArgFunction).invoke()
            1 -> {
                val emojiCompatInitializeCallback = target as androidx.emoji2.text.g_2.b_2
                // Field h is read under lock d; when it is already null, run returns without
                // fetching or building anything.
                synchronized(emojiCompatInitializeCallback.d) {
                    if (emojiCompatInitializeCallback.h == null) {
                        return
                    }
                }
                try {
                    // Only resultCode 0 continues past the checks below; any other code, 2
                    // included, ends in the RuntimeException that the outer catch reports.
                    val fontInfo = emojiCompatInitializeCallback.d()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        // Only takes and releases the lock.
                        synchronized(emojiCompatInitializeCallback.d) {
                        }
                    }
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    var emojiCompat: androidx.emoji2.text.h_2
                    try {
                        // Each begin has its own finally with an end, so the nested trace sections
                        // stay balanced even if typeface creation, mapping or metadata reading
                        // throws.
                        TraceHelper.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.impl.createFromFontInfo(
                            emojiCompatInitializeCallback.a,
                            arrayOf(fontInfo),
                            0
                        )
                        val buffer: MappedByteBuffer? =
                            FontFileUtil.mmap(emojiCompatInitializeCallback.a, fontInfo.uri)
                        // A missing buffer or typeface becomes a RuntimeException, which reaches
                        // h's a method through the catch below.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            TraceHelper.Section.begin("EmojiCompat.MetadataRepo.create")
                            val metadataRepo = MetadataReader.read(buffer)
                            emojiCompat = androidx.emoji2.text.h_2(typeface, metadataRepo)
                        } finally {
                            TraceHelper.Section.end()
                        }
                    } finally {
                        TraceHelper.Section.end()
                    }

                    // h is read again under lock d, so if it became null since the first check,
                    // the built result is dropped.
                    synchronized(emojiCompatInitializeCallback.d) {
                        val initCallback = emojiCompatInitializeCallback.h
                        initCallback?.b(emojiCompat)
                    }
                    // b() runs on both the success and the failure path, and only after lock d is
                    // released.
                    emojiCompatInitializeCallback.b()
                } catch (t: Throwable) {
                    synchronized(emojiCompatInitializeCallback.d) {
                        val initCallback = emojiCompatInitializeCallback.h
                        initCallback?.a(t)
                    }
                    emojiCompatInitializeCallback.b()
                }
            }
            2 -> {
                val context = target as Context
                // With zero core threads, at most one thread and zero keep-alive, one worker
                // starts for the queued task and ends once the queue is empty.
                val executor = ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                )

                executor.execute(r1_2(context, 4))

            }
            3 -> {
                releaseResources()
            }
            4 -> {
                androidx.activity.f_2.o(target)
                throw NullPointerException("this$0")
            }
            5 -> {
                onAllConstraintsMet()
            }
            6 -> {
                val fragment = target as HostComponent
                fragment.refresh()
            }
            7 -> {
                val vh = target as TaskHolder
                vh.runner.post(com.stripe.android.googlepaylauncher.c_2(vh, 2))
            }
            8 -> {
                val messaging = target as FirebaseMessaging
                if (messaging.e()) {
                    messaging.g()
                }
            }
            9 -> {
                val owner = target as OnboardingFlowCoordinatorImpl
                owner.navigationController()?.navigate(R.id.nav_graph_onboarding_action_name, null)
            }
            10 -> {
                val target_= target as BookingActivity
                target_.bottomSheetBehaviour.D(BottomSheetBehavior.STATE_EXPANDED)
            }
            11 -> {
                val owner = target as AddFavouriteNavigatorImpl
                owner.navigationController()?.navigateUp()
            }
            12 -> {
                val owner = target as CardsNavigatorImpl
                // The graph is inflated and set only when a controller exists; a null controller
                // or inflater skips both steps.
                owner.navigationController()?.inflater()?.inflate(R.navigation.nav_graph_add_card)?.apply {
                    owner.navigationController()?.setGraph(this, null)
                }
            }
            13 -> {
                val owner = target as UserNavigatorHolder
                owner.navigationController()?.navigate(R.id.nav_graph_profile_action_user_email, null)
            }
            else -> {
                val owner = target as TipsNavigatorImpl
                owner.navigationController()?.navigate(R.id.nav_graph_tips_action_set_tip, null)
            }
        }
    }

    /**
     * Under lock m this clears flag g, calls d() on i and closes h if it is present, so code that
     * also synchronizes on m sees all three changes together.
     */
    private fun releaseResources() {
        val roomTracker = (target as j_2)
        synchronized(roomTracker.m) {
            roomTracker.g = false
            roomTracker.i.d()
            roomTracker.h?.close()
        }
    }

    private fun onAllConstraintsMet() {
        val target_ = target as c_2
        // Y works as a one-time guard: the first call moves it from 0 to 1, and any later call, or
        // any other nonzero value, only logs.
        if (target_.Y == 0) {
            target_.Y = 1
            Logger.get().log(
                c_2.G1,
                "onAllConstraintsMet for ${target_.q}"
            )
            // When j(F1, null) returns true, a timer is armed for the work; otherwise c() is
            // called at once.
            if (target_.x.x.j(target_.F1, null)) {
                val workTimer = target_.x.q
                val workId = target_.q
                synchronized(workTimer.lock) {
                    Logger.get().log(WorkTimer.TAG, "Starting timer for $workId")
                    // The old timer for workId is stopped first, so the new runnable and listener
                    // replace its map entries instead of running beside it.
                    workTimer.stopTimer(workId)
                    val timerRunnable = WorkTimer.TimerRunnable(workTimer, workId)
                    workTimer.timerRunnables.put(workId, timerRunnable)
                    workTimer.listeners.put(workId, target_)
                    // 10 minutes
                    workTimer.scheduler.handler.postDelayed(timerRunnable, 600000L)
                }
            } else {
                target_.c()
            }
        } else {
            Logger.get().log(
                c_2.G1,
                "Already started work for ${target_.q}"
            )
        }
    }
}
