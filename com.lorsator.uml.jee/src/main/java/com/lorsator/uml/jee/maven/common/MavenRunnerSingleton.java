/*
 * Holds one shared embedded Maven that uses a local repository under maven/repository, relative to
 * the working directory, plus console transfer and event monitors. getTheMavenRunner hands the
 * instance out and marks it taken until returnTheMavenRunner is called. The static runMaven runs a
 * single goal in the parent directory of a file.
 */
package com.lorsator.uml.jee.maven.common;

import com.lorsator.uml.jee.maven.console.MavenConsoleEventMonitor;
import com.lorsator.uml.jee.maven.console.MavenConsoleTransferMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.maven.embedder.MavenEmbedder2;
import org.apache.maven.embedder.MavenEmbedderConsoleLogger;

public class MavenRunnerSingleton {

    private static MavenRunnerSingleton mavenRunner;
    public class getTheMavenRunner{}
    public static boolean mavenRunnerIsAvailable = true;
    /**
     * This field is static, so each new instance replaces the embedder that runMaven uses.
     */
    private static MavenEmbedder2 mvn;

    public MavenRunnerSingleton() {
          mvn =new MavenEmbedder2(new MavenEmbedderConsoleLogger());
          mvn.setBatchMode(false);
          mvn.setLocalRepositoryDir(new File("maven/repository"));
          mvn.setUpdateSnapshots(false);
          mvn.setTransferListener(new MavenConsoleTransferMonitor());
          mvn.setEventMonitor(new MavenConsoleEventMonitor());
          Properties properties = System.getProperties();
          mvn.setExecutionProperties(properties);
    }

     public static MavenRunnerSingleton getTheMavenRunner(){

          // While the flag is false, every caller gets null until returnTheMavenRunner resets it.
          if(mavenRunnerIsAvailable){
              if ( mavenRunner == null ) {
                   mavenRunner = new MavenRunnerSingleton();
              }
              mavenRunnerIsAvailable = false;
              return mavenRunner;
          }
          else{
              return null;
          }
    }

      public static void returnTheMavenRunner(){
          MavenRunnerSingleton.mavenRunnerIsAvailable = true;
    }

        public static void runMaven(String goal, File f) throws Exception {
          List goals = new ArrayList();
          goals.add(goal);
          String[] goalArray = (String[]) goals.toArray(new String[goals.size()]);
          // mvn is assigned only in the constructor, so getTheMavenRunner must have run before
          // this is called.
          mvn.execute(goalArray, f.getParentFile());
    }

}
