/*
 * Shows one exercise's details by reading the action and workout objects from the launching Intent
 * and passing them, under the same keys, to an InfoFragment added into the fl_content container.
 */
package com.cylalor.alrotor.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.workout.ui.info.InfoFragment
import com.cylalor.alrotor.vo.ActionListVo
import com.cylalor.alrotor.vo.WorkoutVo
import i.v.k_2
import landador.kegelexercises.pelvicfloor.pfm.R

class ActionInfoActivity : AppCompatActivity() {

    lateinit var workoutData: WorkoutVo
    lateinit var actionData: ActionListVo
    lateinit var infoFragment: InfoFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_action_info)
        k_2.h0(this)

        // Both extras must be present under these keys and be of these types, or the cast throws
        // and the screen fails to open.
        actionData = intent.getSerializableExtra("action_data") as ActionListVo
        workoutData = intent.getSerializableExtra("workout_data") as WorkoutVo
        if (actionData != null) {
            infoFragment = InfoFragment()
            val b = Bundle()
            b.putSerializable("action_data",actionData)
            b.putSerializable("workout_data",workoutData)
            infoFragment.arguments = b
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_content, infoFragment, null).commit()
        }

    }

}
