/*
 * Keeps an ordered list of DeploymentSettings in which addServer rejects a second entry with an
 * existing name or id, and supports lookup by id, by index or as an array.
 */
package com.lorsator.uml.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServerList
{
    private List servers;
    
    public ServerList()
    {
        servers = new ArrayList();
    }
    
    public ServerList(DeploymentSettings[] servers)
    {
        // The array is copied in order, without the duplicate checks that addServer applies.
        this.servers = new ArrayList();
        
        for(int i = 0; i < servers.length; i ++)
        {
            this.servers.add(servers[i]);
        }
    }
    
    public boolean addServer(DeploymentSettings server) throws GenerationException
    {
        Iterator iter = servers.iterator();
        while(iter.hasNext())
        {
            DeploymentSettings existingServer = (DeploymentSettings)iter.next();
            // Exact, case-sensitive equals on name and then id against each existing entry; either
            // match throws before anything is added.
            if(existingServer.getName().equals(server.getName()))
            {
                throw new GenerationException("Duplicate server name: " + server.getName());
            }
            if(existingServer.getId().equals(server.getId()))
            {
                throw new GenerationException("Duplicate server id: " + server.getId());
            }
        }
            
        // ArrayList.add always returns true.
        return servers.add(server);
    }
    
    public void clear()
    {
        servers.clear();
    }
    
    public DeploymentSettings findServerById(String id)
    {
        if(id == null)
        {
            // A null id is rejected. Servers whose own id is null are never matched, because
            // equals is called on the argument.
            throw new IllegalArgumentException();
        }
        
        for(Iterator iter = servers.iterator(); iter.hasNext(); )
        {
            DeploymentSettings server = (DeploymentSettings)iter.next();
            if(id.equals(server.getId()))
            {
                return server;
            }    
        }
        
        return null;
    }
    
    public DeploymentSettings getServer(int i)
    {
        // An index outside 0..size()-1 throws IndexOutOfBoundsException.
        return (DeploymentSettings)servers.get(i);
    }
    
    public int size()
    {
        return servers.size();
    }
    
    public DeploymentSettings[] getServers()
    {
        // Builds a new array on each call, in insertion order.
        return (DeploymentSettings[])servers.toArray(new DeploymentSettings[servers.size()]);
    }
}
