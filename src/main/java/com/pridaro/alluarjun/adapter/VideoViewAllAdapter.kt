/*
 * Builds a vertical list of sections, each with a title and its own horizontal RecyclerView of
 * ChildrenModel items read from Firebase Realtime Database. Each section's setData creates an
 * empty list, attaches a ChildVIewAllAdapter over that same list, and starts a one-time read of
 * VideoData/data/<title>. When the read returns, the list is filled in place and the child adapter
 * is notified, so a section first shows only its title and fills in once the database answers.
 */
package com.pridaro.alluarjun.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.pridaro.alluarjun.R
import com.pridaro.alluarjun.model.ChildrenModel
import com.pridaro.alluarjun.model.VideoViewAllParentModel
import java.util.Collections

class VideoViewAllAdapter(
    var context: Context,
    var list: List<VideoViewAllParentModel>
) : RecyclerView.Adapter<VideoViewAllAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(data: VideoViewAllParentModel?) {
            val childTextView = itemView.findViewById<TextView>(R.id.video_child_change)
            // data must be non-null or !! throws, and its title is reused below as the database
            // key under VideoData/data.
            childTextView.text = data!!.title
            val childArrayList = ArrayList<ChildrenModel>()
            val childRecyclerView = itemView.findViewById<RecyclerView>(R.id.video_view_all_child_recyclerview)
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.HORIZONTAL //For Scrolling horizontally
            childRecyclerView.layoutManager = layoutManager

            layoutManager.stackFromEnd = true
            // Together these two flags set which end of the horizontal row item 0 is placed at and
            // which end the row is anchored to.
            layoutManager.reverseLayout = true

            val dataReference = Firebase.database.reference
            // The child adapter holds the same ArrayList that the listener fills, which is why a
            // notifyDataSetChanged call is enough to show the new items.
            val adapter = ChildVIewAllAdapter(context, childArrayList)
            dataReference.child("VideoData")
                .child("data")
                .child(data.title).addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        for (dataShot in snapshot.children) {
                            // Each child snapshot is mapped to ChildrenModel, and a child that
                            // maps to null makes !! throw. For example, a node with 3 children
                            // adds 3 items before the notify.
                            val pojo = dataShot.getValue(ChildrenModel::class.java)
                            childArrayList.add(pojo!!)
                        }
                        adapter.notifyDataSetChanged()
                        Collections.shuffle(childArrayList)
                    }

                    override fun onCancelled(error: DatabaseError) {

                    }
                })
            childRecyclerView.adapter = adapter
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.video_view_all_child, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
