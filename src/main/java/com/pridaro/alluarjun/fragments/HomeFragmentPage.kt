/*
 * Builds the home screen list. It inflates the layout, gives an empty list to a HomeAdapter, shows
 * a blocking dialog and starts a one-time read of the database node "type". When the read returns,
 * each child is mapped to a HomeModel and appended, the adapter redraws, and the dialog closes. If
 * the read is cancelled, only the dialog closes. Each onCreateView makes a new list and repeats
 * the read.
 */
package com.pridaro.alluarjun.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.pridaro.alluarjun.R
import com.pridaro.alluarjun.adapter.HomeAdapter
import com.pridaro.alluarjun.model.HomeModel

class HomeFragmentPage : Fragment() {

    /**
     * Created in onCreateView and shared by the adapter and the read callback, which fills it.
     */
    private var dataList: MutableList<HomeModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home_page, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.HomeFragmentRecycleView)
        val databaseReference = Firebase.database.reference
        dataList = ArrayList<HomeModel>()
        val adapter = HomeAdapter(requireContext(), dataList!!)

        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_layout)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The dialog cannot be dismissed by back press or an outside tap; it closes when the read
        // ends, with the data or with an error.
        dialog.setCancelable(false)
        dialog.show()

        // addListenerForSingleValueEvent delivers the current value once and then detaches, so
        // later database changes do not reach this screen.
        databaseReference.child("type").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                for (dataSnapshot in snapshot.children) {
                    // Each child is mapped by its property names (type, title) onto a new
                    // HomeModel and appended in iteration order.
                    dataList!!.add(dataSnapshot.getValue(HomeModel::class.java)!!)
                }
                // The adapter redraws only once, after all children have been added.
                adapter.notifyDataSetChanged()
                dialog.dismiss()
            }

            // The list stays empty here, so the screen shows no items.
            override fun onCancelled(error: DatabaseError) {
                dialog.dismiss()
            }
        })

        recyclerView.adapter = adapter

        return view
    }

}
